/*
 * Shows tasks from the API in a three-column staggered grid with pull-to-refresh. load() runs in
 * onViewCreated and on every refresh, keeps only non-null tasks with a nonzero id, and repaints
 * the grid. Tapping a task that still waits for a response opens a text or image popup; the image
 * popup first needs camera permission, so the intent is kept in a field until openTask starts it.
 * When the activity carries a "message_id" extra, load scrolls to the matching task, and the
 * scroll listener clicks it and then removes the extra.
 */
package com.zennovel.tech020.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zennovel.tech020.API;
import com.zennovel.tech020.OnItemClickListener;
import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.POJO.Tasks;
import com.zennovel.tech020.PopupTaskImage;
import com.zennovel.tech020.PopupTaskText;
import com.zennovel.tech020.R;
import com.zennovel.tech020.TaskItemAnimator;
import com.zennovel.tech020.adapter.TasksRecyclerAdapter;
import com.zennovel.tech020.databinding.FragmentTasksBinding;
import com.zennovel.tech020.view.GridSpacingItemDecoration;
import com.zennovel.tech020.viewModel.TasksViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FragmentTasks extends BaseFragment {
    /**
     * Request code for the camera permission request; onRequestPermissionsResult acts only on it.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    StaggeredGridLayoutManager mLayoutManager;
    FragmentTasksBinding fragmentTasksBinding;
    TasksViewModel tasksViewModel;
    List<Task> tasks = new ArrayList<>();
    TasksRecyclerAdapter adapter;
    /**
     * Shared by the click handler, openTask and the permission callback, so it always holds the
     * intent for the last tapped task.
     */
    Intent intent;
    /**
     * Set in onAttach and used for intents, the permission check and toasts.
     */
    Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentTasksBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tasks, container, false);
        tasksViewModel = new TasksViewModel();
        fragmentTasksBinding.setViewModel(tasksViewModel);

        View view = fragmentTasksBinding.getRoot();

        mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        fragmentTasksBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 50, true));
        fragmentTasksBinding.recyclerView.setLayoutManager(mLayoutManager);
        fragmentTasksBinding.recyclerView.setItemAnimator(new TaskItemAnimator());
        fragmentTasksBinding.recyclerView.setHasFixedSize(true);

        adapter = new TasksRecyclerAdapter(tasks, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Task task = tasks.get(position);
                // Only tasks still waiting for a response open; type 1 opens the text popup and
                // any other type opens the image popup.
                if (task.getWaiting_for_response()) {
                    if (task.getType() == 1) {
                        intent = new Intent(context, PopupTaskText.class);
                    } else {
                        intent = new Intent(context, PopupTaskImage.class);
                    }

                    intent.putExtra("task", tasks.get(position));
                    if (task.getType() != 1) {
                        int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                            // Returning here leaves the intent in its field;
                            // onRequestPermissionsResult opens it once the camera is granted.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                            return;
                        }
                    }
                    openTask();
                } else {
                    Toast.makeText(context, "You already finished this task", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fragmentTasksBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll; the extra is compared with each task id turned into a
                // string.
                if (getActivity().getIntent().getExtras() != null &&
                        getActivity().getIntent().getExtras().getString("message_id") != null) {
                    for (Task task : tasks) {
                        if (getActivity().getIntent().getExtras().getString("message_id").equals(task.getId().toString())) {
                            fragmentTasksBinding.recyclerView.findViewHolderForAdapterPosition(tasks.indexOf(task))
                                    .itemView.performClick();
                            // Removing the extra keeps later scrolls from clicking the task again.
                            getActivity().getIntent().removeExtra("message_id");
                            // the extra is gone now, so stop matching
                            break;
                        }
                    }
                }
            }
        });

        fragmentTasksBinding.recyclerView.setAdapter(adapter);

        fragmentTasksBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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

        load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one openTask uses.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Task task = data.getParcelableExtra("task");
            // A missing "result" extra counts as true; the value becomes the task's waiting flag,
            // so false makes later taps show the finished toast.
            Boolean result = data.getBooleanExtra("result", true);

            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getId().equals(task.getId())) {
                    tasks.get(i).setWaiting_for_response(result);
                    adapter.notifyItemChanged(i, "STATUS");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only a granted first result opens the stored intent; a denial leaves it unused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openTask();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void load() {
        tasksViewModel.setLoading(true);

        api.tasks(new API.TasksCallback() {
            @Override
            public void onResponse(Response<Tasks> response) {
                tasksViewModel.setLoading(false);

                // The grid is emptied and notified before the new tasks go in.
                tasks.clear();
                adapter.notifyDataSetChanged();

                tasks.addAll(response.body().getTasks());
                List<Task> copy = new ArrayList<>();
                copy.addAll(tasks);

                // Example: a response of tasks with ids 5 and 0 plus a null entry keeps only the
                // task with id 5.
                tasks.clear();
                for (Task task : copy) {
                    if (task != null && task.getId() != 0) {
                        tasks.add(task);
                    }
                }

                // Repaints the kept rows with the "STATUS" payload over the new list size.
                adapter.notifyItemRangeChanged(0, tasks.size(), "STATUS");

                // Stops the spinner when the load came from a swipe.
                if(fragmentTasksBinding.swipeRefreshLayout.isRefreshing())
                    fragmentTasksBinding.swipeRefreshLayout.setRefreshing(false);

                // While attached, only scrolls to the matching task, 50 pixels from the top. The
                // click itself is done by the scroll listener.
                if (getActivity() != null && getActivity().getIntent() != null &&
                        getActivity().getIntent().getExtras() != null &&
                        getActivity().getIntent().getExtras().getString("message_id") != null) {
                    for (Task task : tasks) {
                        if (getActivity().getIntent().getExtras().getString("message_id").equals(task.getId().toString())) {
                            // The loop has no break, so if several tasks match, the last one
                            // decides the scroll position.
                            mLayoutManager.scrollToPositionWithOffset(tasks.indexOf(task), 50);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the list keeps its old tasks; the error is shown and logged, and the
                // spinner stops.
                Toast.makeText(context, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("error", t.getMessage());

                if(fragmentTasksBinding.swipeRefreshLayout.isRefreshing())
                    fragmentTasksBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void openTask() {
        // Request code 0 is the code onActivityResult checks for.
        startActivityForResult(intent, 0);
    }
}
