/*
 * Drives a step callback on a Handler. start picks a signed step from the direction between two
 * positions, then calls onUpdate about every 16 ms until shouldContinue returns false. The first
 * step runs inside start, and later steps arrive as handler messages that carry the StepRunner.
 * The listener must be set before start.
 */
package com.ixvetor.showtime.widget;

import android.os.Handler;
import android.os.Message;

public class StepAnimator {
	public interface AnimateListener {
		void onStart();
		boolean shouldContinue();
		void onUpdate(int pos);
		void onFinish();
	}

	class StepRunner implements Runnable {

		private void onStep() {

		}

		private void scheduleNext() {
			Message msg = handler.obtainMessage();
			msg.what = MSG_STEP;
			msg.obj = this;
			handler.sendMessageDelayed(msg, DELAY_MS);
		}

		@Override
		public void run() {
			// This check comes first so that a step still queued after stop() does nothing.
			if(!running) return;
			onStep();
			listener.onUpdate(currentStep);
			if(listener.shouldContinue()) {
				scheduleNext();
			}else{
				stop();
				listener.onFinish();
			}
		}
	}

	private static class AnimHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Ignores other messages and messages without a Runnable payload.
			if(msg.what == MSG_STEP && msg.obj != null) {
				((Runnable) msg.obj).run();
			}
		}
	}

	private static int MSG_STEP = 0x100;
	private static int DEFAULT_STEP = 7;
	private static int DELAY_MS = 16;

	private boolean running = false;

	private AnimateListener listener;
	/**
	 * Created in the constructor, so it runs on the looper of the thread that called create().
	 */
	private AnimHandler handler;

	private int step;
	private int currentStep;

	private int startPos;
	private int endPos;

	private StepAnimator() {
		step = DEFAULT_STEP;
		handler = new AnimHandler();
	}

	public static StepAnimator create() {
		return new StepAnimator();
	}

	public StepAnimator setListener(AnimateListener listener) {
		if(listener == null) {
			throw new IllegalArgumentException("onAnimateListener can not be null");
		}
		this.listener = listener;
		return this;
	}

	public void setStep(int step) {
		if(step <= 0) {
			// Zero or a negative value falls back to the default of 7.
			step = DEFAULT_STEP;
		}
		this.step = step;
	}

	public void start(int startPos, int endPos) {
		running = true;
		this.startPos = startPos;
		this.endPos = endPos;
		currentStep = step;
		// step direction follows the sign of (endPos - startPos)
		if (this.endPos > this.startPos) {
			// With a step of 7, start(0, 100) gives +7 and start(100, 0) gives -7.
			currentStep = Math.abs(step);
		} else if (this.endPos < this.startPos) {
			currentStep = -Math.abs(step);
		} else {
			// Equal positions finish at once, without onStart or any onUpdate.
			running = false;
			listener.onFinish();
			return;
		}
		listener.onStart();
		new StepRunner().run();
	}

	void stop() {
		running = false;
	}

}
