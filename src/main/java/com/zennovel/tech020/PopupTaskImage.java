/*
 * Takes a photo for a task with a camera preview and uploads it, Base64-encoded, against the
 * task's id. onCreate binds the Task from the "task" extra and puts it into returnIntent, which
 * later carries the outcome back to the calling activity. The camera runs from onResume until
 * onPause. send registers a one-use picture callback and then triggers the shot, and that callback
 * does the encoding and upload. Only a successful upload sets RESULT_OK and closes the screen.
 */
package com.zennovel.tech020;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.databinding.ActivityTaskImagePopupBinding;
import com.google.android.cameraview.CameraView;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import retrofit2.Response;

public class PopupTaskImage extends BaseActivity {


    ActivityTaskImagePopupBinding taskImagePopupBinding;
    /**
     * Built once and filled in two steps: the task in onCreate, then the "result" flag after a
     * response.
     */
    Intent returnIntent = new Intent();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskImagePopupBinding = DataBindingUtil.setContentView(this, R.layout.activity_task_image_popup);
        taskImagePopupBinding.setTask(getIntent().<Task>getParcelableExtra("task"));
        setContentView(taskImagePopupBinding.getRoot());

        returnIntent.putExtra("task", taskImagePopupBinding.getTask());
        taskImagePopupBinding.camera.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        taskImagePopupBinding.camera.start();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause while the activity is paused; onResume starts
        // it again.
        taskImagePopupBinding.camera.stop();
        super.onPause();
    }

    /**
     * The picture arrives asynchronously, so the upload runs in the callback registered before
     * takePicture. The callback removes itself, so a later send uploads its own picture once.
     */
    public void send(View view) {

        taskImagePopupBinding.camera.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                super.onPictureTaken(cameraView, data);
                cameraView.removeCallback(this);

                final ProgressDialog progressDialog = new ProgressDialog(PopupTaskImage.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Sending image...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                JsonObject request = new JsonObject();
                request.addProperty("message_id", taskImagePopupBinding.getTask().getId());

                // The picture bytes are decoded, recompressed as JPEG at quality 70 and decoded
                // again, so the bitmap that is sent carries that JPEG loss even though
                // bitMapToString then encodes it as PNG.
                Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 70, out);
                Bitmap decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
                request.addProperty("data", bitMapToString(decoded));

                api.responseImage(request, new API.JsonCallback() {
                    @Override
                    public void onResponse(Response<JsonObject> response) {
                        progressDialog.dismiss();
                        // On success the flag is false and RESULT_OK returns the task to the
                        // caller. Otherwise the flag is set to true, but no result is set and the
                        // screen stays open.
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
                        Toast.makeText(PopupTaskImage.this, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("error", t.getMessage());
                        progressDialog.dismiss();
                    }
                });
            }
        });
        taskImagePopupBinding.camera.takePicture();
    }

    /**
     * Encodes the bitmap as PNG, where the quality value has no effect, then as Base64 with
     * default flags, which break the text into lines.
     */
    public String bitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

}
