/*
 * Lets the user type a text answer for a task and posts it with the task's id to the text-response
 * endpoint. The Task comes from the "task" extra and is stored in returnIntent at once. send reads
 * the text from the binding, and on a successful response it returns the intent with RESULT_OK and
 * closes. Empty text is refused with a toast before any request is made.
 */
package com.zennovel.tech020;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.databinding.ActivityTaskTextPopupBinding;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class PopupTaskText extends BaseActivity{

    ActivityTaskTextPopupBinding taskTextPopupBinding;
    Intent returnIntent = new Intent();
    /**
     * Only seeds the binding with empty text; send reads the message from the binding, not from
     * this field.
     */
    String message = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskTextPopupBinding = DataBindingUtil.setContentView(this, R.layout.activity_task_text_popup);
        taskTextPopupBinding.setTask(getIntent().<Task>getParcelableExtra("task"));
        taskTextPopupBinding.setMessage(message);
        setContentView(taskTextPopupBinding.getRoot());

        returnIntent.putExtra("task", taskTextPopupBinding.getTask());
    }

    public void send(View view) {
        // Only the empty string is refused; text made of spaces passes and is sent.
        if (!taskTextPopupBinding.getMessage().isEmpty()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard with the tapped view's window token before the dialog appears.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            final ProgressDialog progressDialog = new ProgressDialog(PopupTaskText.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Sending message...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            JsonObject request = new JsonObject();
            request.addProperty("message_id", taskTextPopupBinding.getTask().getId());
            request.addProperty("data", taskTextPopupBinding.getMessage());

            api.responseText(request, new API.JsonCallback() {
                @Override
                public void onResponse(Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // On success the flag is false and the screen closes with RESULT_OK. Otherwise
                    // the flag becomes true, no result is set and the typed text stays for another
                    // send.
                    if (response.body().get("success").getAsBoolean()) {
                        returnIntent.putExtra("result", false);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        returnIntent.putExtra("result", true);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Toast.makeText(PopupTaskText.this, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("error", t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Please enter a message", Toast.LENGTH_SHORT).show();
        }

    }

}
