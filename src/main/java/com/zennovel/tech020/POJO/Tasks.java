/*
 * Gson fills success and tasks from the JSON reply; a key that is missing stays null, so getTasks
 * can return null instead of an empty list.
 */
package com.zennovel.tech020.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of account/mymessages: the tasks sent to the visitor.
 */
public class Tasks {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("tasks")
    @Expose
    private List<Task> tasks;

    public Boolean getSuccess() {
        return success;
    }

    public List<Task> getTasks() {
        return tasks;
    }
}
