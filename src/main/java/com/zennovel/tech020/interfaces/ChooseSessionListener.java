package com.zennovel.tech020.interfaces;

import com.zennovel.tech020.POJO.Round;

/**
 * Callbacks for a session-picking view, addressed by page position, id or round.
 */
public interface ChooseSessionListener {
    void onFocusChange(int position);
    void setFullSession(int id);
    void setForceChillOut();
    /**
     * The id overload targets one round; the no-argument form has no round.
     */
    void setForceChillOut(int id);
    void onChillOutChange(Round round);
}
