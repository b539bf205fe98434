/*
 * Shared name table and single entry point for robot commands. Each category constant is followed
 * by the action constants used with it, and command classes pass one such pair to their
 * superclass. execute logs a command against a Context and then runs it, so every command that
 * goes through here is logged before it takes effect.
 */
package de.brilefen.androidnao.lib.command;

import android.content.Context;

import de.brilefen.androidnao.lib.command.nao.type.NaoCommand;

public class CommandExecutor {
  /**
   * A category plus an action string identifies a command, for example body with posture, or arm
   * with left_hand.
   */
  public static final String COMMAND_CATEGORY_BODY = "body";
  public static final String COMMAND_ACTION_POSTURE = "posture";

  public static final String COMMAND_CATEGORY_HEAD = "head";
  public static final String COMMAND_ACTION_SPEECH = "speech";
  public static final String COMMAND_ACTION_MOVE_HEAD = "move_head";
  public static final String COMMAND_ACTION_CAMERA = "video";

  public static final String COMMAND_CATEGORY_LED = "led";
  public static final String COMMAND_ACTION_SWITCH = "switch";
  public static final String COMMAND_ACTION_INTENSITY = "intensity";
  public static final String COMMAND_ACTION_COLOR = "color";

  public static final String COMMAND_CATEGORY_FOOT = "foot";
  public static final String COMMAND_ACTION_MOTION = "motion";

  public static final String COMMAND_CATEGORY_ARM = "arm";
  public static final String COMMAND_ACTION_MOVE_ARM_LEFT = "left_arm";
  public static final String COMMAND_ACTION_MOVE_ARM_RIGHT = "right_arm";
  public static final String COMMAND_ACTION_MOVE_ELBOW_LEFT = "left_elbow";
  public static final String COMMAND_ACTION_MOVE_ELBOW_RIGHT = "right_elbow";
  public static final String COMMAND_ACTION_MOVE_HAND_LEFT = "left_hand";
  public static final String COMMAND_ACTION_MOVE_HAND_RIGHT = "right_hand";
  public static final String COMMAND_ACTION_HAND_OPENCLOSE_LEFT = "left_openclose";
  public static final String COMMAND_ACTION_HAND_OPENCLOSE_RIGHT = "right_openclose";

  /**
   * The Context is used only for logging, and the order matters: if log throws, the command is
   * never run.
   */
  public static void execute(Context ctx, NaoCommand command) {
    command.log(ctx);
    command.execute();
  }

}
