package io.realm;

/**
 * Field accessors of the Task model, implemented by its Realm proxy class.
 */
public interface TaskRealmProxyInterface {
    /**
     * Field names such as waiting_for_response keep their stored spelling. All values are wrapper
     * types, so they may be null.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public Boolean realmGet$waiting_for_response();
    public void realmSet$waiting_for_response(Boolean value);
}
