package io.realm;

import java.util.Date;

/**
 * Field accessors of the Round model, implemented by its Realm proxy class.
 */
public interface RoundRealmProxyInterface {
    /**
     * Every accessor uses a wrapper type, so each field, including chillOutAvailable, may be null
     * rather than false or zero.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Date realmGet$startTime();
    public void realmSet$startTime(Date value);
    public Date realmGet$endTime();
    public void realmSet$endTime(Date value);
    public Boolean realmGet$chillOutAvailable();
    public void realmSet$chillOutAvailable(Boolean value);
}
