package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import com.garlafen.dtdc.riderapp.databinding.ActivityVideoPreviewBinding;
import com.otaliastudios.cameraview.VideoResult;

/**
 * Plays back a recorded video, with the standard media controls, looping until closed. The video
 * is handed over through setVideoResult before the activity is started; with none set the
 * activity closes at once.
 */
public class VideoPreviewActivity extends AppCompatActivity {

    public static VideoResult videoResult;

    public static void setVideoResult(VideoResult result) {
        videoResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (videoResult == null) {
            finish();
            return;
        }
        ActivityVideoPreviewBinding binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MediaController controller = new MediaController(this);
        controller.setAnchorView(binding.video);
        binding.video.setMediaController(controller);
        binding.video.setVideoURI(Uri.fromFile(videoResult.getFile()));
        binding.video.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            binding.video.start();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the preview is really closed, not on a configuration change.
        if (!isChangingConfigurations()) {
            setVideoResult(null);
        }
    }
}
