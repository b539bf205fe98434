/*
 * Controls the robot head: sends typed text as speech, turns the head from a HeadView or from two
 * sliders, and shows camera pictures refreshed by a timer. With the "regler" version the sliders
 * and video are always active. Otherwise a three-line menu switches between the move, video and
 * speech panels. Each timer tick enqueues a TakeCameraPictureCommand, and its callback posts the
 * bitmap to the UI thread. The command queue and the video timer are started in onResume and
 * stopped in onPause.
 */
package de.brilefen.androidnao.gui.fragment.categorie;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.BaseFragment;
import de.brilefen.androidnao.gui.view.HeadView;
import de.brilefen.androidnao.gui.view.HeadViewListener;
import de.brilefen.androidnao.gui.view.HorizontalSliderView;
import de.brilefen.androidnao.gui.view.SliderListener;
import de.brilefen.androidnao.gui.view.SliderView;
import de.brilefen.androidnao.gui.view.VerticalSliderView;
import de.brilefen.androidnao.lib.command.nao.head.SpeechCommand;
import de.brilefen.androidnao.lib.command.nao.head.TakeCameraPictureCommand;
import de.brilefen.androidnao.lib.command.nao.head.TakeCameraPictureCommandListener;
import de.brilefen.androidnao.lib.command.nao.head.TurnHeadCommand;
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.evaluation.Evaluation;
import de.brilefen.androidnao.lib.timer.TimerTask;
import de.brilefen.androidnao.lib.timer.TimerTaskListener;

public class HeadFragment extends BaseFragment implements TimerTaskListener, HeadViewListener, SliderListener {

    ImageView video;
    TimerTask videoTimer;
    EditText say;
    HeadView control;
    VerticalSliderView nick;
    HorizontalSliderView turn;
    LinearLayout menu_line_move;
    LinearLayout menu_line_video;
    LinearLayout menu_line_speech;
    Button soundplay, soundstop, soundfile_button;
    CommandQueue commandQueue;

    /**
     * Panel codes: 1 move, 2 video, 3 speech. The video timer runs only while this is 2.
     */
    int menu_selected = 1;

    RelativeLayout speech;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        if (Evaluation.getInstance(activity).version.equals("regler")) {
            v = inflater.inflate(R.layout.head2, container, false);
        } else {
            v = inflater.inflate(R.layout.head, container, false);
        }

        video = (ImageView) v.findViewById(R.id.video);

        say = (EditText) v.findViewById(R.id.say);
        v.findViewById(R.id.saybutton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input is ignored; after the text is enqueued the field is cleared for the
                // next phrase.
                if (say.getText().toString().length() > 0) {
                    commandQueue.addCommand(new SpeechCommand(say.getText().toString()));
                    say.setText("");
                }
            }
        });

        /***
         * Regler Only
         */
        if (Evaluation.getInstance(activity).version.equals("regler")) {
            // The "regler" layout has no menu, so selecting video here makes setupVideo create the
            // picture timer straight away.
            menu_selected = 2;
            setupVideo();

            nick = (VerticalSliderView) v.findViewById(R.id.nick);
            nick.setListener(this);
            turn = (HorizontalSliderView) v.findViewById(R.id.turn);
            turn.setListener(this);

        } else {

            menu_line_move = (LinearLayout) v.findViewById(R.id.menu_line_move);
            menu_line_video = (LinearLayout) v.findViewById(R.id.menu_line_video);
            menu_line_speech = (LinearLayout) v.findViewById(R.id.menu_line_speech);

            control = (HeadView) v.findViewById(R.id.head_control);
            control.setListener(this);

            speech = (RelativeLayout) v.findViewById(R.id.speech);

            menu_line_move.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    chooseMenu(1);
                }
            });

            menu_line_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    chooseMenu(2);
                }
            });

            menu_line_speech.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    chooseMenu(3);
                }
            });

            // The initial chooseMenu(1) also calls setupVideo, which finds no timer yet and so
            // creates none.
            chooseMenu(1);
        }

        commandQueue = new CommandQueue(activity);
        setHasOptionsMenu(false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        commandQueue.start();

        // On return to the fragment this resumes an existing timer, or creates one, but only if
        // the video panel is selected.
        setupVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        commandQueue.stop();
        stopVideo();
    }

    /**
     * Logs the choice, stores it, highlights the matching menu line and shows only its panel. It
     * then calls setupVideo so the timer follows the selection. Example: menu 3 shows the speech
     * panel, hides video and stops any running timer. These menu fields exist only outside
     * "regler" mode.
     */
    public void chooseMenu(int menu) {

        if (menu == 1) {
            Evaluation.getInstance(activity).log("head", "menu", "move");
        }
        if (menu == 2) {
            Evaluation.getInstance(activity).log("head", "menu", "video");
        }
        if (menu == 3) {
            Evaluation.getInstance(activity).log("head", "menu", "speech");
        }
        if (menu == 4) {
            Evaluation.getInstance(activity).log("head", "menu", "sound");
        }

        menu_selected = menu;
        menu_line_move.setBackgroundColor(menu == 1 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_line_video.setBackgroundColor(menu == 2 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_line_speech.setBackgroundColor(menu == 3 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        control.setVisibility(menu == 1 ? View.VISIBLE : View.GONE);
        video.setVisibility(menu == 2 ? View.VISIBLE : View.GONE);
        speech.setVisibility(menu == 3 ? View.VISIBLE : View.GONE);

        setupVideo();
    }

    /**
     * The first time video is selected, this creates the TimerTask with an interval of 1000 and
     * this fragment as listener; later selections resume it. Any other selection stops an existing
     * timer.
     */
    private void setupVideo() {
        if (menu_selected == 2) {
            if (videoTimer == null) {
                videoTimer = new TimerTask(1000, this);
            } else {
                videoTimer.resume();
            }
        } else {
            if (videoTimer != null) {
                videoTimer.stop();
            }
        }
    }

    /**
     * When video is not selected, chooseMenu has already stopped the timer through setupVideo, so
     * only the video-selected and "regler" cases need stopping here.
     */
    private void stopVideo() {
        if (videoTimer != null && (menu_selected == 2 || Evaluation.getInstance(activity).version.equals("regler"))) {
            videoTimer.stop();
        }
    }

    /**
     * Each tick enqueues a picture request. The callback wraps the ImageView update in
     * runOnUiThread; the Thread object passed there only serves as a Runnable and is run on the UI
     * thread, not started.
     */
    @Override
    public void onTimer() {
        commandQueue.addCommand(new TakeCameraPictureCommand(new TakeCameraPictureCommandListener() {

            @Override
            public void onCameraImage(final Bitmap picture) {
                activity.runOnUiThread(new Thread(new Runnable() {

                    @Override
                    public void run() {
                        video.setImageBitmap(picture);
                    }
                }));
            }
        }));
    }

    /**
     * The last angle from each slider is kept, so moving one slider resends the other's latest
     * value; both start at 0.
     */
    float angle_yaw = 0, angle_pitch = 0;

    @Override
    public void onTurnHead(float angle_yaw, float angle_pitch) {
        commandQueue.addCommand(new TurnHeadCommand(angle_yaw, angle_pitch));
    }

    // Regler Only
    @Override
    public void onSliderChanging(SliderView sender, float value) {
        if (sender == nick) {
            // Maps slider value 0–1 linearly onto pitch -0.672 to 0.5149, since -0.672 + 1.1869 =
            // 0.5149. For example, 0.5 gives -0.07855. Values outside 0–1 are clamped to those
            // ends.
            angle_pitch = -0.672f + 1.1869f * value;
            if (angle_pitch < -0.672f) {
                angle_pitch = -0.672f;
            } else if (angle_pitch > 0.5149f) {
                angle_pitch = 0.5149f;
            }
        } else {
            // Maps 0–1 onto yaw from -max to +max: 0 gives -2.0857, 0.5 gives 0 and 1 gives
            // 2.0857, with clamping for values outside that range.
            float max = 2.0857f;
            angle_yaw = (max * 2 * value) - max;
            if (angle_yaw > max) {
                angle_yaw = max;
            } else if (angle_yaw < -max) {
                angle_yaw = -max;
            }
        }

        // Every slider movement enqueues a full head turn with both current angles; nothing here
        // throttles the rate.
        onTurnHead(angle_yaw, angle_pitch);
    }

    /**
     * Nothing happens when a drag ends, because each change was already sent from
     * onSliderChanging.
     */
    @Override
    public void onSliderChanged(SliderView sender) {

    }
}
