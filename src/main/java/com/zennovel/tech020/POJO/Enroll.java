package com.zennovel.tech020.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of account/enroll. On success the enrolled user; otherwise the message, the ids of the
 * chosen sessions that are full (an empty list when none) and the id of the round whose chill-out
 * is full (null when none).
 */
public class Enroll {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("full")
    @Expose
    private List<Integer> full;

    @SerializedName("chill_out_full")
    @Expose
    private Integer chillOutFull;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    public List<Integer> getFull() {
        return full;
    }

    public Integer getChillOutFull() {
        return chillOutFull;
    }
}
