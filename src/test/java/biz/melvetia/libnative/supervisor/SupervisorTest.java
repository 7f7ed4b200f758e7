/*
 * Drives the Supervisor with fake levels whose emitted states and errors the test controls, checks
 * BackoffGenerator's doubling, and checks ReactiveUtilKt.mostRecent. Each Level makes a new
 * BehaviorSubject on every entry. The test pushes states or errors into the level's current
 * subject and polls the supervisor's state subject. Polling is needed because the supervisor does
 * its work on a single-thread executor.
 */
package biz.melvetia.libnative.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appdata.android.api.AppDataState;
import appdata.android.api.Errors;
import appdata.android.api.Reason;
import biz.melvetia.libgoat.ReasonException;
import biz.melvetia.libnative.api.tariffs.ReactiveUtilKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class SupervisorTest {

    /** A level whose state the test sets; counts its entries. */
    static class Level implements Runner {
        /**
         * Every entry emits this state first, so setting it to a failing state makes later
         * re-entries fail as well.
         */
        RunnerState next = new RunnerState(true, Errors.NORMAL);
        /**
         * This is replaced on every enter, so after a retry the test must push into the new
         * subject rather than an old one.
         */
        BehaviorSubject<RunnerState> s;
        int entered;

        @Override public Observable<RunnerState> enter() {
            entered++;
            // A BehaviorSubject replays next to the subscriber at once, so a level reports its
            // state as soon as it is entered.
            s = BehaviorSubject.create(next);
            return s;
        }

        @Override public void exit() {
            s.onCompleted();
        }
    }

    /**
     * The subject starts as enabled, so the supervisor begins climbing immediately; pushing false
     * later drives it to DORMANT.
     */
    private final BehaviorSubject<AppDataEnabled> enabled = BehaviorSubject.create(new AppDataEnabled(true));
    private final List<Level> levels = new ArrayList<>();
    private Supervisor supervisor;

    /** VPN_LEVEL 2, a fast backoff (20 ms doubling to 80 ms), one worker thread as AppDataBridge gives. */
    private void start() {
        // The coordinator gets a copy of levels, so all levels must be added before start.
        supervisor = new Supervisor(enabled, new RunnerCoordinator(new ArrayList<Runner>(levels)), new BackoffGenerator(20, 80), 2,
                rx.schedulers.Schedulers.immediate(), rx.schedulers.Schedulers.from(java.util.concurrent.Executors.newSingleThreadExecutor()));
        supervisor.start();
    }

    private void await(AppDataState s, Reason r) throws InterruptedException {
        Supervisor.State want = new Supervisor.State(s, r);
        // This polls for up to 200 × 10 ms = 2 s, then asserts, so a timeout reports the last
        // state that was seen.
        for (int i = 0; i < 200 && !want.equals(supervisor.getState$appdata_app().getValue()); i++) Thread.sleep(10);
        assertEquals(want, supervisor.getState$appdata_app().getValue());
    }

    /** One supervisor per test: every supervisor shares the SDK's state subject. */
    @Test
    public void levelsGiveActiveHaltHaltVpnDormantAndRetriesReenterTheFailedLevel() throws Exception {
        // The four levels have indexes 0 to 3; index 3 is the top, whose state gives ACTIVE.
        for (int i = 0; i < 4; i++) levels.add(new Level());
        start();
        await(AppDataState.ACTIVE, Errors.NORMAL);
        // a runner error: the retry enters its level again
        levels.get(3).s.onError(new ReasonException(Errors.NO_NETWORK));
        for (int i = 0; i < 100 && levels.get(3).entered < 2; i++) Thread.sleep(10);
        await(AppDataState.ACTIVE, Errors.NORMAL);
        // a level whose state still fails is entered again on retry, not climbed past
        levels.get(2).next = new RunnerState(false, Errors.NO_NETWORK);
        levels.get(2).s.onNext(levels.get(2).next);
        await(AppDataState.HALT, Errors.NO_NETWORK);
        // 300 ms covers several backoffs (20, 40, 80, 80 ms), so level 2 is re-entered while level
        // 3 stays at two entries.
        Thread.sleep(300);
        assertTrue(levels.get(2).entered >= 2);
        assertEquals(2, levels.get(3).entered);
        assertEquals(new Supervisor.State(AppDataState.HALT, Errors.NO_NETWORK), supervisor.getState$appdata_app().getValue());
        assertTrue(supervisor.getNextRetry$appdata_app().getValue() > 0);
        // Pushing a good state into level 2's latest subject lets the climb go on, and this enters
        // level 3 a third time.
        levels.get(2).s.onNext(new RunnerState(true, Errors.NORMAL));
        await(AppDataState.ACTIVE, Errors.NORMAL);
        // Wi-Fi halts without retry; a VPN permission is HALT_VPN at any level; disabled is DORMANT
        levels.get(3).s.onNext(new RunnerState(false, Errors.WIFI));
        // After a Wi-Fi halt no retry follows, so level 3's count stays at 3 after 300 ms.
        Thread.sleep(300);
        assertEquals(3, levels.get(3).entered);
        assertEquals(new Supervisor.State(AppDataState.HALT, Errors.WIFI), supervisor.getState$appdata_app().getValue());
        levels.get(3).s.onNext(new RunnerState(false, Errors.VPN_PERMISSIONS));
        await(AppDataState.HALT_VPN, Errors.VPN_PERMISSIONS);
        enabled.onNext(new AppDataEnabled(false));
        await(AppDataState.DORMANT, Errors.NORMAL);
    }

    @Test
    public void backoffDoublesUpToItsCapAndResets() {
        // 5000 doubles to 10000 and then 20000, and stays at the 20000 cap; reset starts again
        // from 5000.
        BackoffGenerator g = new BackoffGenerator(5000, 20000);
        assertEquals(Arrays.asList(5000L, 10000L, 20000L, 20000L), Arrays.asList(g.next(), g.next(), g.next(), g.next()));
        g.reset();
        assertEquals(5000L, g.next());
    }

    /** A runner's state is read without waiting, and the read leaves no subscriber on the runner. */
    @Test
    public void mostRecentReadsWithoutWaitingAndLetsGo() {
        RunnerState fallback = new RunnerState(false, Errors.GENERIC);
        BehaviorSubject<RunnerState> level = BehaviorSubject.create(new RunnerState(true, Errors.NORMAL));
        // The BehaviorSubject holds a value, so mostRecent returns it without blocking.
        assertTrue(ReactiveUtilKt.mostRecent(level, fallback).getOk());
        assertFalse(level.hasObservers());
        // A PublishSubject holds no value, so the very same fallback instance comes back.
        assertSame(fallback, ReactiveUtilKt.mostRecent(PublishSubject.<RunnerState>create(), fallback));
    }
}
