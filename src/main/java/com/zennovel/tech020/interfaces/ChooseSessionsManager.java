/*
 * Accepts a session or chill-out choice per round and holds listeners; the confirm listener is
 * set, while session listeners are added.
 */
package com.zennovel.tech020.interfaces;

import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.Session;

public interface ChooseSessionsManager {
    void onChangeSession(Round round, Session session);
    void onChillOut(Round round);
    void setChooseSessionConfirmListener(ChooseSessionConfirmListener chooseSessionConfirmListener);
    void addChooseSessionListener(ChooseSessionListener chooseSessionListener);
}
