/*
 * Tests how the drawn controls turn a touch point into listener callbacks. The test class
 * implements every listener itself, and each callback stores its arguments in got. The helpers
 * sized, at and colourAt lay a view out at a fixed square size, clear got, drive the view with one
 * point and return what the callback stored. The expected values cover clamping at the joint and
 * walk limits, mirroring when a view is switched to the left arm, slider values kept in 0 to 1,
 * and the colour picked at each angle of the wheel.
 */
package de.brilefen.androidnao.gui.view;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the drawn controls turn a touch point into joint angles, walk values and colours. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest implements ArmViewListener, ElbowViewListener, HandViewListener, HeadViewListener,
		MotionViewListener, SliderListener, TurnMotionViewListener, ColorViewListener {
	/**
	 * Half of pi; the arm view is expected to report this pitch at the top and bottom edges of its
	 * area.
	 */
	static final float PI_2 = (float) Math.PI / 2;
	/**
	 * Arguments of the last callback. It is reset to null before each touch, so a view that does
	 * not call back makes the helper return null.
	 */
	float[] got;
	/**
	 * Set by onMotionStop and never reset, so it only tells that a stop has happened at some
	 * point.
	 */
	boolean stopped;

	public void onChangeArmPosition(ArmView v, float roll, float pitch) { got = new float[] { roll, pitch }; }
	public void onChangeElbowPosition(ElbowView v, float roll, float yaw) { got = new float[] { roll, yaw }; }
	public void onChangeHandPosition(HandView v, float yaw) { got = new float[] { yaw }; }
	public void onTurnHead(float yaw, float pitch) { got = new float[] { yaw, pitch }; }
	public void onMotion(float forward, float side, float theta) { got = new float[] { forward, side, theta }; }
	public void onMotionStop() { stopped = true; }
	public void onSliderChanging(SliderView v, float value) { got = new float[] { value }; }
	public void onSliderChanged(SliderView v) { }
	public void onTurn(float theta) { got = new float[] { theta }; }
	public void onTurnStop() { }
	/**
	 * Any colour with alpha 0xff is an int from -16777216 to -1, which fits float's 24-bit exact
	 * range; for example 0xff0000ff is -16776961, so the cast back in colourAt gives the same int.
	 */
	public void OnColorSelected(int color) { got = new float[] { color }; }

	/** The view laid out at size x size. */
	private static <V extends View> V sized(V v, int size) {
		// EXACTLY specs with the layout below make getWidth and getHeight equal size, so touch
		// points are given in pixels of a size by size square.
		v.measure(makeMeasureSpec(size, EXACTLY), makeMeasureSpec(size, EXACTLY));
		v.layout(0, 0, size, size);
		return v;
	}

	private float[] at(JoystickView v, int x, int y) {
		got = null;
		// Points may lie outside the view, such as -400 or 800 on a 400 view, to reach the clamped
		// limits.
		v.setJoystickPosition(x, y);
		return got;
	}

	private int colourAt(ColorView v, int x, int y) {
		got = null;
		// A move event at (x, y) that the view must report as handled; obtain takes down time,
		// event time, action, x, y and meta state.
		assertTrue(v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0)));
		return (int) got[0];
	}

	@Test
	public void jointViewsKeepEachSideInsideItsJointRanges() {
		HeadView head = sized(new HeadView(RuntimeEnvironment.getApplication()), 400);
		head.setListener(this);
		// Both points lie far outside the view, so each axis is pinned at its limit, and the pitch
		// limits are not symmetric.
		assertArrayEquals(new float[] { -2.0857f, -0.672f }, at(head, -400, -400), 1e-5f);
		assertArrayEquals(new float[] { 2.0857f, 0.5149f }, at(head, 800, 800), 1e-5f);

		ArmView arm = sized(new ArmView(RuntimeEnvironment.getApplication()), 400);
		arm.setListener(this);
		// Pitch grows by pi/2 per half height from the middle, so y 200 gives 0 and y 0 gives
		// -pi/2. The point -400 lies far past the edge, and its pitch is clamped to -2.0857. For
		// the right arm the zero roll lies at x 300, and for the left arm it lies at x 100.
		assertArrayEquals(new float[] { -1.3265f, -PI_2 }, at(arm, 0, 0), 1e-5f);
		assertArrayEquals(new float[] { 0, PI_2 }, at(arm, 300, 400), 1e-5f);
		assertArrayEquals(new float[] { -1.3265f, -2.0857f }, at(arm, -400, -400), 1e-5f);
		arm.setLeftArm();
		assertArrayEquals(new float[] { 0, 0 }, at(arm, 100, 200), 1e-5f);
		assertArrayEquals(new float[] { 1.3265f, 2.0857f }, at(arm, 800, 800), 1e-5f);

		ElbowView elbow = sized(new ElbowView(RuntimeEnvironment.getApplication()), 400);
		elbow.setListener(this);
		float[] right = at(elbow, 300, 100);
		// The point sits 100 pixels from the right edge, so the left arm uses the point 100 pixels
		// from the left edge.
		assertArrayEquals(new float[] { 1.167175f, 0.91405f }, right, 1e-5f);
		elbow.setLeftArm(); // mirrored: the same point on the other side, negated
		assertArrayEquals(new float[] { -right[0], -right[1] }, at(elbow, 100, 100), 1e-5f);
		// A corner far outside the view, pinned at both left-elbow limits.
		assertArrayEquals(new float[] { -0.0349f, -0.5235f }, at(elbow, -400, 800), 1e-5f);

		HandView hand = sized(new HandView(RuntimeEnvironment.getApplication()), 400);
		hand.setListener(this);
		// The left hand negates the value for the same point, and its clamped value at x 800 is
		// 1.8238, twice 0.9119.
		assertEquals(0.9119f, at(hand, 100, 0)[0], 1e-5f);
		hand.setLeftArm();
		assertEquals(-0.9119f, at(hand, 100, 0)[0], 1e-5f);
		assertEquals(1.8238f, at(hand, 800, 0)[0], 1e-5f);
	}

	@Test
	public void walkAndSliderViewsStayInsideTheirRanges() {
		MotionView motion = sized(new MotionView(RuntimeEnvironment.getApplication()), 500);
		motion.setListener(this);
		// forward-right beyond the circle: onto the unit circle at 45 degrees, turning right
		float[] walk = at(motion, 450, 50);
		// In a 500 view the centre is (250, 250), so (450, 50) is an offset of (200, -200). Scaled
		// onto the unit circle, forward and side are each about 0.707, and the turn is -pi/4.
		assertEquals(1, Math.hypot(walk[0], walk[1]), 1e-3);
		assertEquals(walk[0], Math.abs(walk[1]), 1e-3f);
		assertEquals(-0.7854f, walk[2], 2e-3f);
		// Straight down from the centre: a full backward step with no side step.
		assertArrayEquals(new float[] { -1, 0, 0 }, at(motion, 250, 450), 1e-5f); // backwards: no turn
		// Ending the touch must call onMotionStop.
		motion.onTouchEnding();
		assertTrue(stopped);

		HorizontalSliderView horizontal = sized(new HorizontalSliderView(RuntimeEnvironment.getApplication()), 400);
		horizontal.setListener(this);
		// x 100 of 400 gives 0.25, y is ignored, and points past either end clamp to 0 or 1
		// exactly.
		assertEquals(0.25f, at(horizontal, 100, 999)[0], 0);
		assertEquals(0f, at(horizontal, -50, 0)[0], 0);
		assertEquals(1f, at(horizontal, 500, 0)[0], 0);
		VerticalSliderView vertical = sized(new VerticalSliderView(RuntimeEnvironment.getApplication()), 400);
		vertical.setListener(this);
		// The vertical slider uses only y: 300 of 400 gives 0.75.
		assertEquals(0.75f, at(vertical, 999, 300)[0], 0);
		assertEquals(0f, at(vertical, 0, -1)[0], 0);
		assertEquals(1f, at(vertical, 0, 999)[0], 0);

		TurnMotionView turn = sized(new TurnMotionView(RuntimeEnvironment.getApplication()), 400);
		turn.setListener(this);
		// x 300 is 100 pixels right of the centre at 200, half of the half width, and a turn to
		// the right is negative.
		assertEquals(-0.5f, at(turn, 300, 0)[0], 0);
	}

	@Test
	public void colourWheelGivesTheColourAtTheTouchedAngle() {
		ColorView wheel = sized(new ColorView(RuntimeEnvironment.getApplication()), 400);
		wheel.setListener(this);
		// 0 at the top, clockwise, nine colours over 2 pi: top white, bottom (pi) blue
		assertEquals(0xffffffff, colourAt(wheel, 200, 0));
		assertEquals(0xff0000ff, colourAt(wheel, 200, 400));
		assertEquals(0xff00ffff, colourAt(wheel, 0, 400)); // 5 pi / 4
		assertEquals(0xff444444, colourAt(wheel, 0, 0)); // 7 pi / 4
		// Seen from the centre (200, 200), the point (300, 0) is about 0.46 rad clockwise from the
		// top. That places it before the next tested stop, so red and green stay full while blue
		// lies strictly between 0 and 0xff.
		int blend = colourAt(wheel, 300, 0); // between white and yellow
		assertEquals(0xffffff00, blend & 0xffffff00);
		assertTrue((blend & 0xff) > 0 && (blend & 0xff) < 0xff);
		got = null;
		// A lifted finger is not handled and reports no colour.
		assertFalse(wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 0, 0)));
		assertEquals(null, got);
	}
}
