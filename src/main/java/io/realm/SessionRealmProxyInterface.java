/*
 * Pairs a realmGet$ reader with a realmSet$ writer for each of thirteen Session fields: an Integer
 * id, eight Strings, start and end Dates, and two Boolean flags. Every type is boxed, so an
 * implementation can hold null for any field. Callers go through these accessors instead of
 * fields, so the proxy decides where each value is read from and written to.
 */
package io.realm;

import java.util.Date;

/**
 * Field accessors of the Session model, implemented by its Realm proxy class.
 */
public interface SessionRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public String realmGet$companyImage();
    public void realmSet$companyImage(String value);
    public String realmGet$speakerName();
    public void realmSet$speakerName(String value);
    public String realmGet$speakerImage();
    public void realmSet$speakerImage(String value);
    public String realmGet$room();
    public void realmSet$room(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$shortDescription();
    public void realmSet$shortDescription(String value);
    public Date realmGet$startTime();
    public void realmSet$startTime(Date value);
    public Date realmGet$endTime();
    public void realmSet$endTime(Date value);
    public Boolean realmGet$full();
    public void realmSet$full(Boolean value);
    public Boolean realmGet$feedbackSend();
    public void realmSet$feedbackSend(Boolean value);
}
