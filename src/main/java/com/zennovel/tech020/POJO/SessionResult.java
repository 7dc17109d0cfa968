package com.zennovel.tech020.POJO;

/**
 * One row of the choice summary. The type is the row's view type: 446 a round header (round set),
 * 447 the chosen session (session set), 448 nothing chosen, 449 chill-out.
 */
public class SessionResult {

    private int type;
    private Round round;
    private Session session;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Round getRound() {
        return round;
    }

    public void setRound(Round round) {
        this.round = round;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
