/*
 * Callback receiving a list of rounds through its single onChange method.
 */
package com.zennovel.tech020.interfaces;

import com.zennovel.tech020.POJO.Round;

import java.util.List;

public interface ChooseSessionConfirmListener {
    void onChange(List<Round> rounds);
}
