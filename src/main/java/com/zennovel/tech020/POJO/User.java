/*
 * Holds one user record that is stored in Realm, filled from JSON by Gson, and shown through
 * Android data binding. Each public getter reads through its realmGet$ accessor. Each public
 * setter except setRounds writes through its realmSet$ accessor and then calls
 * notifyPropertyChanged with the matching BR id, so bound views refresh. Listeners added with
 * addOnPropertyChangedCallback live in a registry that is created lazily, and every notification
 * goes through it.
 */
package com.zennovel.tech020.POJO;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.interfaces.RealmDataBinding;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject implements Observable, RealmDataBinding, UserRealmProxyInterface {

    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * Realm primary key, so two stored users cannot share an id; Gson fills it from the JSON key
     * id.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;

    @SerializedName("lastname")
    @Expose
    private String lastName;

    @SerializedName("middlename")
    @Expose
    private String middleName;


    @SerializedName("firstname")
    @Expose
    private String firstName;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("enrolled")
    @Expose
    private Boolean enrolled;

    @SerializedName("present")
    @Expose
    private Boolean present;

    @SerializedName("type")
    @Expose
    private Integer type;


    /**
     * Holds this user's rounds as a Realm list, read from the JSON array rounds.
     */
    @SerializedName("rounds")
    @Expose
    private RealmList<Round> rounds;


    /**
     * Gives firstName, enrolled and present non-null starting values. Gson builds objects through
     * a no-argument constructor when one exists, so these defaults remain whenever the JSON leaves
     * those keys out.
     */
    public User(){
        realmSet$firstName("");
        realmSet$enrolled(false);
        realmSet$present(false);
    }


    /**
     * Getters read through the realmGet$ accessor rather than the field, so a Realm-managed
     * subclass that overrides the accessor can supply the stored value instead.
     */
    @Bindable
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Stores the value first and then notifies, so an observer that calls getId inside its
     * callback already sees the new value.
     */
    public void setId(Integer id) {
        realmSet$id(id);
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
        notifyPropertyChanged(BR.lastName);
    }

    @Bindable
    public String getMiddleName() {
        return realmGet$middleName();
    }

    public void setMiddleName(String middleName) {
        realmSet$middleName(middleName);
        notifyPropertyChanged(BR.middleName);
    }

    @Bindable
    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
        notifyPropertyChanged(BR.firstName);
    }

    @Bindable
    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
        notifyPropertyChanged(BR.username);
    }

    @Bindable
    public Boolean getEnrolled() {
        return realmGet$enrolled();
    }

    public void setEnrolled(Boolean enrolled) {
        realmSet$enrolled(enrolled);
        notifyPropertyChanged(BR.enrolled);
    }

    @Bindable
    public Boolean getPresent() {
        return realmGet$present();
    }

    public void setPresent(Boolean present) {
        realmSet$present(present);
        notifyPropertyChanged(BR.present);
    }

    @Bindable
    public Integer getType() {
        return realmGet$type();
    }

    public void setType(Integer type) {
        realmSet$type(type);
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public RealmList<Round> getRounds() {
        return realmGet$rounds();
    }

    public void setRounds(RealmList<Round> rounds) {
        realmSet$rounds(rounds);
    }


    /**
     * Synchronized together with removal and notifyChange, so the registry is created at most once
     * even when callbacks are added from several threads.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * BR._all tells data-binding observers that every property may have changed.
     */
    @Override
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }



    /**
     * Sends a single property id, such as BR.firstName from setFirstName, to every registered
     * callback; when no registry exists yet it returns without doing anything.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }


    /**
     * The realmGet$ and realmSet$ methods implement UserRealmProxyInterface and read or write the
     * plain fields directly, with no notification; only the public setters above notify observers.
     */
    @Override
    public Boolean realmGet$enrolled() {
        return enrolled;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$middleName() {
        return middleName;
    }

    @Override
    public Boolean realmGet$present() {
        return present;
    }

    @Override
    public RealmList realmGet$rounds() {
        return rounds;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$enrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$middleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public void realmSet$present(Boolean present) {
        this.present = present;
    }

    @Override
    public void realmSet$rounds(RealmList rounds) {
        this.rounds = rounds;
    }

    @Override
    public void realmSet$type(Integer type) {
       this.type = type;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
