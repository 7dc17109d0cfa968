/*
 * Feeds a view pager with two intro pages, one page per round, and a closing confirm page, so the
 * page count is always the number of rounds plus three.
 */
package com.zennovel.tech020.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.fragment.FragmentChooseSession;
import com.zennovel.tech020.fragment.FragmentChooseSessionConfirm;
import com.zennovel.tech020.fragment.FragmentChooseSessionIntro;

import java.util.ArrayList;
import java.util.List;

public class SessionPagerAdapter extends FragmentPagerAdapter {

    List<Round> rounds = new ArrayList<>();

    public SessionPagerAdapter(FragmentManager fm, List<Round> rounds){
        super(fm);
        this.rounds = rounds;
    }

    @Override
    public Fragment getItem(int pos) {

        if(pos == 0 || pos == 1){
            return FragmentChooseSessionIntro.newInstance(pos);
        }
        else if(pos == getCount() - 1){
            return FragmentChooseSessionConfirm.newInstance();
        }
        // Round pages are shifted past the two intro pages. With 2 rounds the count is 5:
        // positions 2 and 3 show rounds 0 and 1, and position 4 is the confirm page. With no
        // rounds, position 2 is already the confirm page.
        return FragmentChooseSession.newInstance(rounds.get(pos - 2), pos);
    }

    @Override
    public int getCount() {
        return rounds.size() + 3;
    }


}
