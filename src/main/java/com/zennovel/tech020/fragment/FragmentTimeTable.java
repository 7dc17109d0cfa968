/*
 * Shows a sorted timetable that mixes a fixed list of programme entries with the account's
 * sessions fetched from the server. The lifecycle methods wire a RecyclerView to the shared events
 * list. Both the first view creation and pull-to-refresh run load, which clears and rebuilds that
 * list from the response. For each fetched session, load also subscribes to its messaging topic,
 * stores it in Realm with its round's times, and arms an alarm at its end. Tapping a row opens a
 * popup activity for that entry with a shared-element transition.
 */
package com.zennovel.tech020.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zennovel.tech020.API;
import com.zennovel.tech020.OnItemClickListener;
import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.Event;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.PopupSessionActivity;
import com.zennovel.tech020.R;
import com.zennovel.tech020.SessionEndReceiver;
import com.zennovel.tech020.adapter.TimeTableRecyclerAdapter;
import com.zennovel.tech020.databinding.FragmentTimeTableBinding;
import com.zennovel.tech020.viewModel.TimeTableViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class FragmentTimeTable extends BaseFragment {
    TimeTableViewModel timeTableViewModel;
    /**
     * Set in onAttach and used for intents, alarms and toasts; the item-click cast assumes the
     * host is an Activity.
     */
    Context context;
    FragmentTimeTableBinding fragmentTimeTableBinding;
    TimeTableRecyclerAdapter adapter;
    /**
     * Shared by reference with the adapter and read by position on click, so load mutates it in
     * place and never reassigns it; the adapter sees each rebuild once notifyDataSetChanged runs.
     */
    List<Event> events = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentTimeTableBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_time_table, container, false);
        View view = fragmentTimeTableBinding.getRoot();
        // A fresh view model each time the view is created; load needs it, which is why load first
        // runs from onViewCreated.
        timeTableViewModel = new TimeTableViewModel();
        fragmentTimeTableBinding.setViewModel(timeTableViewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        fragmentTimeTableBinding.recyclerView.setLayoutManager(layoutManager);
        fragmentTimeTableBinding.recyclerView.setHasFixedSize(true);
        adapter = new TimeTableRecyclerAdapter(events, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, PopupSessionActivity.class);
                // The tapped row's image view becomes the shared element under the transition name
                // "image".
                Pair<View, String> p1 = Pair.create(v.findViewById(R.id.roundImageView), "image");
                // The position indexes the same list the adapter renders, so this extra is the
                // tapped entry.
                intent.putExtra("event", events.get(position));
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation((Activity) context, p1);
                startActivity(intent, options.toBundle());
            }
        });
        fragmentTimeTableBinding.recyclerView.setAdapter(adapter);
        fragmentTimeTableBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding and view model that load touches already exist.
        load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into the options menu only so onCreateOptionsMenu can clear it.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items the activity or other fragments added while this fragment is shown.
        menu.clear();
    }

    /**
     * Appends the fixed entries on every call without clearing, so callers must clear events
     * first, as load does, or the entries duplicate.
     */
    private void loadEvents(){
        events.add(new Event(getDate("2017-02-16 13:00"),getDate("2017-02-16 13:30"), Event.Type.EVENT, "Enter B. AMSTERDAM get a coffee and pick a seat"));
        events.add(new Event(getDate("2017-02-16 13:30"),getDate("2017-02-16 13:35"), Event.Type.EVENT, "Hi and welcomes"));
        events.add(new Event(getDate("2017-02-16 13:35"),getDate("2017-02-16 13:55"), Event.Type.EVENT, "OMG! It's the CTO of Amazon"));
        events.add(new Event(getDate("2017-02-16 13:55"),getDate("2017-02-16 14:00"), Event.Type.EVENT, "Get off your seat and move to the next!"));
        events.add(new Event(getDate("2017-02-16 14:45"),getDate("2017-02-16 14:50"), Event.Type.EVENT, "Make your way to a new cool session"));
        events.add(new Event(getDate("2017-02-16 15:35"),getDate("2017-02-16 15:55"), Event.Type.EVENT, "Relax a bit and recover from all the awesomeness, then pick a seat and get ready for more"));
        events.add(new Event(getDate("2017-02-16 15:55"),getDate("2017-02-16 16:15"), Event.Type.EVENT, "Yes! Cool keynote: CTO of Talpa on adapt or fail"));
        events.add(new Event(getDate("2017-02-16 16:15"),getDate("2017-02-16 16:20"), Event.Type.EVENT, "It's a lot to take in, but we know you're up for it: there's more in session 3. Go!"));
        events.add(new Event(getDate("2017-02-16 17:05"),getDate("2017-02-16 17:10"), Event.Type.EVENT, "Last time! off your feet -> last round of cool stuff"));
        events.add(new Event(getDate("2017-02-16 17:55"),getDate("2017-02-16 18:00"), Event.Type.EVENT, "Wow! The things you've heard. The things you've seen...back to the mothership"));
        events.add(new Event(getDate("2017-02-16 18:00"),getDate("2017-02-16 18:20"), Event.Type.EVENT, "Last keynote will blow your mind! Robots procreating. Oh yes. They're doing it."));
        events.add(new Event(getDate("2017-02-16 18:20"),getDate("2017-02-16 18:30"), Event.Type.EVENT, "Time to wrap up."));
        events.add(new Event(getDate("2017-02-16 18:30"),getDate("2017-02-16 19:00"), Event.Type.EVENT, "You need a drink because it was so cool. We understand. Take one on us. Cheers!"));

    }

    /**
     * Parses in the device's default time zone with a new formatter per call; on a parse error it
     * prints the trace and returns the current time instead.
     */
    private Date getDate(String datestring) {
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(datestring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Starts an asynchronous schedule request with the loading flag set; the callbacks rebuild
     * events and stop the pull-to-refresh spinner.
     */
    private void load(){
        timeTableViewModel.setLoading(true);
        api.getSchedule(new API.ScheduleCallback() {
            @Override
            public void onResponse(Response<Account> response) {
                timeTableViewModel.setLoading(false);
                // A refused token (401, no body) is left to the account check, which logs out.
                if (response.body() == null) {
                    return;
                }
                // Clearing before re-adding the fixed entries keeps repeated refreshes from
                // stacking copies.
                events.clear();
                loadEvents();
                // An unsuccessful body leaves only the fixed entries; pulling down asks again.
                if (response.body().getSuccess()) {
                    for (Round round : response.body().getUser().getRounds()) {
                        for(Session session : round.getSessions()){

                            // A null session is shown as a Chill-out entry spanning its round.
                            if(session != null){
                                events.add(new Event(round.getStartTime(),round.getEndTime(), Event.Type.SESSION, session));
                                // The topic is the session's numeric id as text; for example, id
                                // 12 gives topic "12".
                                FirebaseMessaging.getInstance().subscribeToTopic(String.valueOf(session.getId()));

                                // The round's times are copied onto the session before it is
                                // stored, so the Realm copy and the alarm below both use them.
                                session.setStartTime(round.getStartTime());
                                session.setEndTime(round.getEndTime());

                                // One transaction per session; copyToRealmOrUpdate replaces a
                                // stored session with the same primary key instead of adding
                                // another.
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(session);
                                realm.commitTransaction();

                                Intent intent = new Intent(context, SessionEndReceiver.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("sessionID", session.getId());
                                intent.putExtras(bundle);
                                // The same intent with the session id as request code identifies
                                // one PendingIntent per session, so a later load updates the
                                // earlier one rather than creating a second.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, session.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                // Cancelling first drops an alarm armed by an earlier load, so a
                                // session whose end has passed or moved keeps no stale alarm.
                                alarmManager.cancel(pendingIntent);

                                // only schedule the end alarm for sessions that have not ended yet
                                if (session.getEndTime().getTime() > new Date().getTime()) {
                                    // RTC fires at the wall-clock end time without waking the
                                    // device; the broadcast carries the id under sessionID.
                                    alarmManager.set(AlarmManager.RTC, session.getEndTime().getTime(), pendingIntent);
                                }
                            }else{
                                events.add(new Event(round.getStartTime(),round.getEndTime(), Event.Type.EVENT, "Chill-out"));
                            }
                        }
                    }
                    // Collections.sort is stable, so entries with equal start times keep insertion
                    // order, with fixed entries before sessions; for example, a session starting
                    // at 13:35 lands after the fixed 13:35 entry and before the 13:55 one.
                    Collections.sort(events, new Comparator<Event>() {
                        @Override
                        public int compare(Event o1, Event o2) {
                            return o1.getStartTime().compareTo(o2.getStartTime());
                        }
                    });
                    // A single full refresh after all inserts and the sort, since positions have
                    // moved.
                    adapter.notifyDataSetChanged();
                    if (fragmentTimeTableBinding.swipeRefreshLayout.isRefreshing()) {
                        fragmentTimeTableBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // The list now holds only the fixed entries, so the adapter is still told to
                    // redraw.
                    adapter.notifyDataSetChanged();
                    fragmentTimeTableBinding.swipeRefreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // Shows the throwable's message; events keep whatever the list held before.
                Toast.makeText(context, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("error", t.getMessage());
                if (fragmentTimeTableBinding.swipeRefreshLayout.isRefreshing()) {
                    fragmentTimeTableBinding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


}
