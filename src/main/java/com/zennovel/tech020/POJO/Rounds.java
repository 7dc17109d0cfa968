package com.zennovel.tech020.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of round/sessions: every round with the sessions to choose from.
 */
public class Rounds {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("rounds")
    @Expose
    private List<Round> rounds;

    public Boolean getSuccess() {
        return success;
    }

    public List<Round> getRounds() {
        return rounds;
    }
}
