package io.realm;

/**
 * Field accessors of the User model, implemented by its Realm proxy class.
 */
public interface UserRealmProxyInterface {
    /**
     * Field names are kept as stored. All values are wrapper or reference types, so they may be
     * null; rounds is a raw RealmList, as User declares it.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$middleName();
    public void realmSet$middleName(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public Boolean realmGet$enrolled();
    public void realmSet$enrolled(Boolean value);
    public Boolean realmGet$present();
    public void realmSet$present(Boolean value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public RealmList realmGet$rounds();
    public void realmSet$rounds(RealmList value);
}
