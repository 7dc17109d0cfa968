/*
 * Resolves Android data binding lookups for the app's layouts through three tables that must stay
 * in step with each other. getLayoutId turns a root view tag such as "layout/task_item_0" into its
 * layout resource id, and getDataBinder takes that id and calls the bind method of the matching
 * binding class, passing the binding component through. convertBrIdToString turns a BR integer
 * back into its variable name by indexing InnerBrLookup.sKeys, so that array's order must match
 * the numbering in BR. A tag, id or layout these tables do not know yields 0 or null rather than
 * an exception.
 */
package android.databinding;

import android.view.View;

import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.ActivityChooseSessionsBinding;
import com.zennovel.tech020.databinding.ActivityCountDownBinding;
import com.zennovel.tech020.databinding.ActivityLoginBinding;
import com.zennovel.tech020.databinding.ActivityMainBinding;
import com.zennovel.tech020.databinding.ActivitySessionChoosePopupBinding;
import com.zennovel.tech020.databinding.ActivitySessionFeedbackPopupBinding;
import com.zennovel.tech020.databinding.ActivitySessionPopupBinding;
import com.zennovel.tech020.databinding.ActivityTaskImagePopupBinding;
import com.zennovel.tech020.databinding.ActivityTaskTextPopupBinding;
import com.zennovel.tech020.databinding.ActivityTimeTableBinding;
import com.zennovel.tech020.databinding.EventItemBinding;
import com.zennovel.tech020.databinding.FragmentChooseSessionBinding;
import com.zennovel.tech020.databinding.FragmentChooseSessionConfirmBinding;
import com.zennovel.tech020.databinding.FragmentChooseSessionIntroBinding;
import com.zennovel.tech020.databinding.FragmentMapBinding;
import com.zennovel.tech020.databinding.FragmentTasksBinding;
import com.zennovel.tech020.databinding.FragmentTimeTableBinding;
import com.zennovel.tech020.databinding.HeaderBinding;
import com.zennovel.tech020.databinding.SessionChillOutBinding;
import com.zennovel.tech020.databinding.SessionChooseItemBinding;
import com.zennovel.tech020.databinding.SessionEmptyBinding;
import com.zennovel.tech020.databinding.SessionHeaderBinding;
import com.zennovel.tech020.databinding.SessionItemBinding;
import com.zennovel.tech020.databinding.TaskItemBinding;

class DataBinderMapper {
    /**
     * Static and final with a literal value, so it is a compile-time constant that other code in
     * the package can read without creating an instance.
     */
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }

    /**
     * Keeps the names in a nested class so the array is built only when convertBrIdToString first
     * reads it, because the JVM initializes a nested class's statics on first use rather than when
     * DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Index i holds the name of the BR constant whose value is i, so "_all" sits at 0 and
         * "waiting_for_response" at 44, giving 45 entries. Adding or renaming a variable means
         * changing both lists at the same position, or every later lookup returns the wrong name.
         */
        static String[] sKeys = new String[]{
                "_all"
                , "chillOutAvailable"
                , "chillOutRound"
                , "chosenSession"
                , "companyImage"
                , "companyName"
                , "content"
                , "currentPage"
                , "description"
                , "email"
                , "endTime"
                , "enrolled"
                , "event"
                , "firstName"
                , "forceChillOut"
                , "full"
                , "header"
                , "id"
                , "index"
                , "isChillOut"
                , "lastName"
                , "loading"
                , "loggingIn"
                , "message"
                , "middleName"
                , "page"
                , "password"
                , "present"
                , "room"
                , "round"
                , "rounds"
                , "session"
                , "sessionCount"
                , "shortDescription"
                , "speakerImage"
                , "speakerName"
                , "startTime"
                , "status"
                , "task"
                , "title"
                , "type"
                , "user"
                , "username"
                , "viewModel"
                , "waiting_for_response"};
    }

    /**
     * Chooses the binding class from the layout id alone and hands the view and bindingComponent
     * to that class's bind method unchanged. An id with no case, including the 0 that getLayoutId
     * returns for an unknown tag, leaves binding null, so the caller gets null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Starts as null so that a layout id matching no case falls through the switch and is
        // returned as null.
        ViewDataBinding binding = null;
        switch (layoutId) {
            // Each case pairs one layout id with its own binding class; a layout added to
            // getLayoutId also needs a case here, or its tag resolves to an id that binds to null.
            case R.layout.activity_choose_sessions:
                binding = ActivityChooseSessionsBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_count_down:
                binding = ActivityCountDownBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_login:
                binding = ActivityLoginBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_main:
                binding = ActivityMainBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_session_choose_popup:
                binding = ActivitySessionChoosePopupBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_session_feedback_popup:
                binding = ActivitySessionFeedbackPopupBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_session_popup:
                binding = ActivitySessionPopupBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_task_image_popup:
                binding = ActivityTaskImagePopupBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_task_text_popup:
                binding = ActivityTaskTextPopupBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_time_table:
                binding = ActivityTimeTableBinding.bind(view, bindingComponent);
                break;
            case R.layout.event_item:
                binding = EventItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_choose_session:
                binding = FragmentChooseSessionBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_choose_session_confirm:
                binding = FragmentChooseSessionConfirmBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_choose_session_intro:
                binding = FragmentChooseSessionIntroBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_map:
                binding = FragmentMapBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_tasks:
                binding = FragmentTasksBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_time_table:
                binding = FragmentTimeTableBinding.bind(view, bindingComponent);
                break;
            case R.layout.header:
                binding = HeaderBinding.bind(view, bindingComponent);
                break;
            case R.layout.session_choose_item:
                binding = SessionChooseItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.session_item:
                binding = SessionItemBinding.bind(view, bindingComponent);
                break;
            // The three session_result_* layouts map to binding classes whose names drop the
            // "Result" and "Item" parts (SessionChillOutBinding, SessionEmptyBinding,
            // SessionHeaderBinding), so a search by layout name will not find these classes.
            case R.layout.session_result_chill_out_item:
                binding = SessionChillOutBinding.bind(view, bindingComponent);
                break;
            case R.layout.session_result_empty_item:
                binding = SessionEmptyBinding.bind(view, bindingComponent);
                break;
            case R.layout.session_result_header_item:
                binding = SessionHeaderBinding.bind(view, bindingComponent);
                break;
            case R.layout.task_item:
                binding = TaskItemBinding.bind(view, bindingComponent);
                break;
        }
        return binding;
    }

    /**
     * Returns null for every layout id, so none of the layouts listed here is bound through this
     * multi-view overload; only the single-view getDataBinder produces a binding.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root view tag to its layout id. Each known tag has the form "layout/<name>_0", so
     * "layout/header_0" returns R.layout.header, while "layout/header_1", "header_0" or any other
     * string returns 0.
     */
    int getLayoutId(String tag) {
        // Checked before hashCode, which would throw a NullPointerException on a null tag.
        if (tag == null) {
            return 0;
        }

        // Switches on the tag's hash to reach a single candidate quickly, then confirms with
        // equals because two different strings can share a hash. When the hash matches but the
        // text differs, the case breaks out and the method returns 0.
        switch (tag.hashCode()) {
            case -2074601078:
                if (tag.equals("layout/session_result_empty_item_0")) {
                    return R.layout.session_result_empty_item;
                }
                break;
            case -1885371890:
                if (tag.equals("layout/event_item_0")) {
                    return R.layout.event_item;
                }
                break;
            case -1810663902:
                if (tag.equals("layout/session_result_header_item_0")) {
                    return R.layout.session_result_header_item;
                }
                break;
            case -1428133621:
                if (tag.equals("layout/activity_choose_sessions_0")) {
                    return R.layout.activity_choose_sessions;
                }
                break;
            case -1356971702:
                if (tag.equals("layout/fragment_choose_session_confirm_0")) {
                    return R.layout.fragment_choose_session_confirm;
                }
                break;
            case -853554790:
                if (tag.equals("layout/activity_task_text_popup_0")) {
                    return R.layout.activity_task_text_popup;
                }
                break;
            case -753756406:
                if (tag.equals("layout/activity_task_image_popup_0")) {
                    return R.layout.activity_task_image_popup;
                }
                break;
            case -703850978:
                if (tag.equals("layout/session_choose_item_0")) {
                    return R.layout.session_choose_item;
                }
                break;
            case -496850231:
                if (tag.equals("layout/activity_session_popup_0")) {
                    return R.layout.activity_session_popup;
                }
                break;
            case -447438621:
                if (tag.equals("layout/fragment_map_0")) {
                    return R.layout.fragment_map;
                }
                break;
            case -245154743:
                if (tag.equals("layout/activity_session_choose_popup_0")) {
                    return R.layout.activity_session_choose_popup;
                }
                break;
            case -237232145:
                if (tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            case 188159076:
                if (tag.equals("layout/session_result_chill_out_item_0")) {
                    return R.layout.session_result_chill_out_item;
                }
                break;
            case 410235544:
                if (tag.equals("layout/activity_time_table_0")) {
                    return R.layout.activity_time_table;
                }
                break;
            case 423753077:
                if (tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            case 539494158:
                if (tag.equals("layout/activity_count_down_0")) {
                    return R.layout.activity_count_down;
                }
                break;
            case 836136601:
                if (tag.equals("layout/task_item_0")) {
                    return R.layout.task_item;
                }
                break;
            case 876308534:
                if (tag.equals("layout/fragment_choose_session_intro_0")) {
                    return R.layout.fragment_choose_session_intro;
                }
                break;
            case 931753655:
                if (tag.equals("layout/activity_session_feedback_popup_0")) {
                    return R.layout.activity_session_feedback_popup;
                }
                break;
            case 1013535991:
                if (tag.equals("layout/fragment_time_table_0")) {
                    return R.layout.fragment_time_table;
                }
                break;
            case 1131598915:
                if (tag.equals("layout/header_0")) {
                    return R.layout.header;
                }
                break;
            case 1356916745:
                if (tag.equals("layout/fragment_choose_session_0")) {
                    return R.layout.fragment_choose_session;
                }
                break;
            case 1428968725:
                if (tag.equals("layout/fragment_tasks_0")) {
                    return R.layout.fragment_tasks;
                }
                break;
            case 2050957650:
                if (tag.equals("layout/session_item_0")) {
                    return R.layout.session_item;
                }
                break;
        }
        // 0 marks "no layout"; Android does not assign 0 as a resource id, and getDataBinder
        // returns null when given it.
        return 0;
    }

    /**
     * Returns the variable name for a BR id by direct array index; for example, 31 gives "session"
     * and 0 gives "_all".
     */
    String convertBrIdToString(int id) {
        // Bounds are checked first so that an out-of-range id such as -1 or 45 returns null
        // instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
}
