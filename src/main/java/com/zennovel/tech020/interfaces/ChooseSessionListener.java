package com.zennovel.tech020.interfaces;

import com.zennovel.tech020.POJO.Round;

/**
 * Callbacks for a session-picking view, addressed by list position or round.
 */
public interface ChooseSessionListener {
    void onFocusChange(int position);
    void setFullSession(int position);
    void setForceChillOut();
    /**
     * The position overload targets one item; the no-argument form has no position.
     */
    void setForceChillOut(int position);
    void onChillOutChange(Round round);
}
