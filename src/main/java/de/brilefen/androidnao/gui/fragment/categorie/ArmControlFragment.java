/*
 * Turns drags on arm, elbow and hand control views, plus pinch gestures and open/close buttons,
 * into robot arm commands added to a CommandQueue. The layout is chosen by the Evaluation version
 * string. With "regler", left and right controls appear side by side and each event is routed by
 * which view sent it. Otherwise one shared control is shown at a time through a six-button menu,
 * and events are routed by menu_selected. The queue is created at the end of onCreateView, started
 * in onResume and stopped in onPause, and menu choices are logged to Evaluation.
 */
package de.brilefen.androidnao.gui.fragment.categorie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.BaseFragment;
import de.brilefen.androidnao.gui.view.ArmView;
import de.brilefen.androidnao.gui.view.ArmViewListener;
import de.brilefen.androidnao.gui.view.ElbowView;
import de.brilefen.androidnao.gui.view.ElbowViewListener;
import de.brilefen.androidnao.gui.view.HandView;
import de.brilefen.androidnao.gui.view.HandViewListener;
import de.brilefen.androidnao.gui.view.PinchView;
import de.brilefen.androidnao.gui.view.PinchViewListener;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeLeftArmPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeLeftElbowPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeLeftHandPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeRightArmPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeRightElbowPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeRightHandPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.LeftHandOpenCloseCommand;
import de.brilefen.androidnao.lib.command.nao.arm.RightHandOpenCloseCommand;
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class ArmControlFragment extends BaseFragment implements ArmViewListener, ElbowViewListener, HandViewListener, PinchViewListener {

    /**
     * The unnumbered views come from both layouts; the "2" views stay null unless the inflated
     * layout contains their ids. In "regler" mode the "2" views drive the left side and the
     * unnumbered ones the right, which the sender checks in the callbacks rely on.
     */
    ArmView armcontrol, armcontrol2;
    ElbowView elbowcontrol, elbowcontrol2;
    HandView handcontrol, handcontrol2;
    PinchView pinchL, pinchR;
    CommandQueue commandQueue;
    Button menu_left, menu_right, menu_left_elbow, menu_right_elbow, menu_left_hand, menu_right_hand;
    /**
     * Menu codes: 1 left arm, 2 right arm, 3 left elbow, 4 right elbow, 5 left hand, 6 right hand.
     * It starts at 1 to match the initial chooseMenu(1); in "regler" mode nothing changes it and
     * the routing ignores it.
     */
    int menu_selected = 1;
    LinearLayout hand, hand2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;

        // The same version check decides later which views are wired, so the layout and the wiring
        // stay consistent.
        if (Evaluation.getInstance(activity).version.equals("regler")) {
            v = inflater.inflate(R.layout.armcontrol2, container, false);
        } else {
            v = inflater.inflate(R.layout.armcontrol, container, false);
        }

        armcontrol = (ArmView) v.findViewById(R.id.armcontrol);
        armcontrol.setListener(this);
        elbowcontrol = (ElbowView) v.findViewById(R.id.elbowcontrol);
        elbowcontrol.setListener(this);

        handcontrol = (HandView) v.findViewById(R.id.handcontrol);
        handcontrol.setListener(this);
        hand = (LinearLayout) v.findViewById(R.id.hand);

        /***
         * Regler Only
         */
        armcontrol2 = (ArmView) v.findViewById(R.id.armcontrol2);
        // findViewById returns null for ids absent from the inflated layout, so each optional view
        // is wired only when present. setLeftArm marks these instances as left-side controls.
        if (armcontrol2 != null) {
            armcontrol2.setListener(this);
            armcontrol2.setLeftArm();
        }

        elbowcontrol2 = (ElbowView) v.findViewById(R.id.elbowcontrol2);
        if (elbowcontrol2 != null) {
            elbowcontrol2.setListener(this);
            elbowcontrol2.setLeftArm();
        }

        handcontrol2 = (HandView) v.findViewById(R.id.handcontrol2);
        if (handcontrol2 != null) {
            handcontrol2.setListener(this);
            handcontrol2.setLeftArm();
        }

        pinchL = (PinchView) v.findViewById(R.id.pinchL);
        if (pinchL != null) {
            pinchL.setListener(this);
        }

        pinchR = (PinchView) v.findViewById(R.id.pinchR);
        if (pinchR != null) {
            pinchR.setListener(this);
        }

        hand2 = (LinearLayout) v.findViewById(R.id.hand2);

        // The menu buttons and open/close buttons are wired only outside "regler"; chooseMenu
        // needs every menu button field assigned here before it runs.
        if (!Evaluation.getInstance(activity).version.equals("regler")) {

            v.findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only while the left-hand menu (5) is selected does this open the left hand;
                    // any other selection, including arm and elbow menus, opens the right hand.
                    if (Evaluation.getInstance(activity).version.equals("regler") || menu_selected != 5) {
                        commandQueue.addCommand(new RightHandOpenCloseCommand(RightHandOpenCloseCommand.OPEN));
                    } else {
                        commandQueue.addCommand(new LeftHandOpenCloseCommand(LeftHandOpenCloseCommand.OPEN));
                    }
                }
            });

            v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same side choice as the open button: menu 5 closes the left hand, every
                    // other selection closes the right.
                    if (Evaluation.getInstance(activity).version.equals("regler") || menu_selected != 5) {
                        commandQueue.addCommand(new RightHandOpenCloseCommand(RightHandOpenCloseCommand.CLOSE));
                    } else {
                        commandQueue.addCommand(new LeftHandOpenCloseCommand(LeftHandOpenCloseCommand.CLOSE));
                    }
                }
            });

            menu_left = (Button) v.findViewById(R.id.menu_left);
            menu_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Evaluation.getInstance(activity).log("arm", "menu", "left");
                    chooseMenu(1);
                }
            });

            menu_right = (Button) v.findViewById(R.id.menu_right);
            menu_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Evaluation.getInstance(activity).log("arm", "menu", "right");
                    chooseMenu(2);
                }
            });

            menu_left_elbow = (Button) v.findViewById(R.id.menu_left_elbow);
            menu_left_elbow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Evaluation.getInstance(activity).log("arm", "menu", "left_elbow");
                    chooseMenu(3);
                }
            });

            menu_right_elbow = (Button) v.findViewById(R.id.menu_right_elbow);
            menu_right_elbow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Evaluation.getInstance(activity).log("arm", "menu", "right_elbow");
                    chooseMenu(4);
                }
            });

            menu_left_hand = (Button) v.findViewById(R.id.menu_left_hand);
            menu_left_hand.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Evaluation.getInstance(activity).log("arm", "menu", "left_hand");
                    chooseMenu(5);
                }
            });

            menu_right_hand = (Button) v.findViewById(R.id.menu_right_hand);
            menu_right_hand.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Evaluation.getInstance(activity).log("arm", "menu", "right_hand");
                    chooseMenu(6);
                }
            });

            // The initial selection must come after all six buttons are assigned, because
            // chooseMenu recolours each of them. It does not touch commandQueue, which is still
            // null at this point.
            chooseMenu(1);

        }

        // The queue is created only after the listeners are set up; callbacks fire on user input,
        // which comes after the view is returned, and sending begins once onResume starts the
        // queue.
        commandQueue = new CommandQueue(activity);
        setHasOptionsMenu(false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        commandQueue.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        commandQueue.stop();
    }

    /**
     * Records the selection, logs it, highlights its button and shows only the matching control
     * group. One ArmView, ElbowView and HandView are reused for both sides and switched with
     * setLeftArm/setRightArm. Example: menu 4 hides armcontrol and hand, shows elbowcontrol and
     * switches it to the right arm. A value outside 1–6 logs nothing and leaves every button
     * unhighlighted; 0 would show armcontrol without changing its side, and 7 would show the hand
     * group.
     */
    public void chooseMenu(int menu) {

        menu_selected = menu;
        if (menu == 1) {
            Evaluation.getInstance(activity).log("arm", "left_arm", "");
        } else if (menu == 2) {
            Evaluation.getInstance(activity).log("arm", "right_arm", "");
        } else if (menu == 3) {
            Evaluation.getInstance(activity).log("arm", "left_elbow", "");
        } else if (menu == 4) {
            Evaluation.getInstance(activity).log("arm", "right_elbow", "");
        } else if (menu == 5) {
            Evaluation.getInstance(activity).log("arm", "left_hand", "");
        } else if (menu == 6) {
            Evaluation.getInstance(activity).log("arm", "right_hand", "");
        }

        menu_left.setBackgroundColor(menu == 1 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_right.setBackgroundColor(menu == 2 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_left_elbow.setBackgroundColor(menu == 3 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_right_elbow.setBackgroundColor(menu == 4 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_left_hand.setBackgroundColor(menu == 5 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));
        menu_right_hand.setBackgroundColor(menu == 6 ? getResources().getColor(R.color.selected) : getResources().getColor(
                R.color.item));

        armcontrol.setVisibility(menu < 3 ? View.VISIBLE : View.GONE);

        if (menu == 1) {
            armcontrol.setLeftArm();
        } else if (menu == 2) {
            armcontrol.setRightArm();
        }

        elbowcontrol.setVisibility(menu > 2 && menu < 5 ? View.VISIBLE : View.GONE);

        if (menu == 3) {
            elbowcontrol.setLeftArm();
        } else if (menu == 4) {
            elbowcontrol.setRightArm();
        }

        // This toggles the hand LinearLayout container rather than the HandView itself, so
        // everything inside it is shown or hidden with the hand menus.
        hand.setVisibility(menu > 4 ? View.VISIBLE : View.GONE);

        if (menu == 5) {
            handcontrol.setLeftArm();
        } else if (menu == 6) {
            handcontrol.setRightArm();
        }

    }

    /**
     * In "regler" mode an event from armcontrol2 moves the left arm and any other sender moves the
     * right. Otherwise menu 1 sends left, menu 2 sends right, and under any other selection the
     * event is dropped.
     */
    @Override
    public void onChangeArmPosition(ArmView sender, float shoulder_roll, float shoulder_pitch) {
        if (Evaluation.getInstance(activity).version.equals("regler")) {
            if (sender == armcontrol2) {
                commandQueue.addCommand(new ChangeLeftArmPositionCommand(shoulder_roll, shoulder_pitch));
            } else {
                commandQueue.addCommand(new ChangeRightArmPositionCommand(shoulder_roll, shoulder_pitch));
            }
        } else {
            if (menu_selected == 1) {
                commandQueue.addCommand(new ChangeLeftArmPositionCommand(shoulder_roll, shoulder_pitch));
            } else if (menu_selected == 2) {
                commandQueue.addCommand(new ChangeRightArmPositionCommand(shoulder_roll, shoulder_pitch));
            }
        }
    }

    /**
     * Same routing as the arm callback: elbowcontrol2 means left in "regler" mode; otherwise menus
     * 3 and 4 pick the side and other menus drop the event.
     */
    @Override
    public void onChangeElbowPosition(ElbowView sender, float elbow_roll, float elbow_yaw) {
        if (Evaluation.getInstance(activity).version.equals("regler")) {
            if (sender == elbowcontrol2) {
                commandQueue.addCommand(new ChangeLeftElbowPositionCommand(elbow_roll, elbow_yaw));
            } else {
                commandQueue.addCommand(new ChangeRightElbowPositionCommand(elbow_roll, elbow_yaw));
            }
        } else {
            if (menu_selected == 3) {
                commandQueue.addCommand(new ChangeLeftElbowPositionCommand(elbow_roll, elbow_yaw));
            } else if (menu_selected == 4) {
                commandQueue.addCommand(new ChangeRightElbowPositionCommand(elbow_roll, elbow_yaw));
            }
        }
    }

    /**
     * Same routing for the wrist: handcontrol2 means left in "regler" mode; otherwise menus 5 and
     * 6 pick the side and other menus drop the event.
     */
    @Override
    public void onChangeHandPosition(HandView sender, float wrist_yaw) {
        if (Evaluation.getInstance(activity).version.equals("regler")) {
            if (sender == handcontrol2) {
                commandQueue.addCommand(new ChangeLeftHandPositionCommand(wrist_yaw));
            } else {
                commandQueue.addCommand(new ChangeRightHandPositionCommand(wrist_yaw));
            }
        } else {
            if (menu_selected == 5) {
                commandQueue.addCommand(new ChangeLeftHandPositionCommand(wrist_yaw));
            } else if (menu_selected == 6) {
                commandQueue.addCommand(new ChangeRightHandPositionCommand(wrist_yaw));
            }
        }
    }

    /**
     * Each gesture starts its own thread that enqueues the command. Two quick pinches therefore
     * race, and their commands may enter the queue in either order. pinchL opens the left hand;
     * any other sender opens the right.
     */
    @Override
    public void onPinchApart(final PinchView sender) {
        Thread arm_thread = new Thread() {
            public void run() {
                if (sender == pinchL) {
                    commandQueue.addCommand(new LeftHandOpenCloseCommand(LeftHandOpenCloseCommand.OPEN));
                } else {
                    commandQueue.addCommand(new RightHandOpenCloseCommand(RightHandOpenCloseCommand.OPEN));
                }
            }
        };
        arm_thread.start();
    }

    /**
     * Mirrors onPinchApart with CLOSE: pinchL closes the left hand, any other sender the right,
     * with one new thread per gesture.
     */
    @Override
    public void onPinchTogether(final PinchView sender) {
        Thread arm_thread = new Thread() {
            public void run() {
                if (sender == pinchL) {
                    commandQueue.addCommand(new LeftHandOpenCloseCommand(LeftHandOpenCloseCommand.CLOSE));
                } else {
                    commandQueue.addCommand(new RightHandOpenCloseCommand(RightHandOpenCloseCommand.CLOSE));
                }
            }
        };
        arm_thread.start();
    }
}
