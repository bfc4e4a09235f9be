/*
 * Runnable that calls done; SlidePresenter.show posts it to fire after the slide-in animation's
 * duration.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

@a.c.a.g
final class SlideDoneTask implements Runnable {
	@Override
	public final void run() {
		done.a();
	}

	final e_2<? extends a.aj> done;

	SlideDoneTask(e_2<? extends a.aj> done) {
		super();
		this.done = done;
	}
}
