/*
 * Pairs a tag with two operands and, when run, performs the action the tag selects, casting target
 * and argument to the types that action needs. The actions are a strict-mode crash, a DRM
 * callback, a countdown gate, a chunk-completed callback, completing a Task from a callable, and
 * handling a message from a WebView script. Each tag must be paired with matching operand types,
 * or a cast throws ClassCastException.
 */
package app.task;

import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.z_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import ef.AsyncTask;

import gh.Intrinsics;
import gh.StringHolder;

import n9.SyncGate;

import p4.DatabaseHelper;

import ph.StringUtils;

import app.elretec.DecoderListener;
import app.elretec.DecoderRequest;

import x9.ChunkSource;

public final class ActionRunnable implements Runnable {
    public final int tag;
    public final Object target;
    public final Object argument;

    /**
     * The operand order differs from the other constructor, and the target must be a String,
     * because the tag 0 and default cases read it as one.
     */
    public ActionRunnable(int tag, String target, Object argument) {
        this.tag = tag;
        this.argument = argument;
        this.target = target;
    }

    public ActionRunnable(Object target, int tag, Object argument) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any tag outside 0 to 5 falls through to the default WebView message case.
        switch (this.tag) {
            case 0:
                String fragmentName = (String) this.target;
                Violation violation = (Violation) this.argument;
                Intrinsics.g(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // Rethrowing the violation makes the death penalty fatal to whichever thread runs
                // this.
                throw violation;
            case 1:
                DatabaseHelper helper = (DatabaseHelper) this.argument;
                String sql = (String) this.target;
                Intrinsics.g(helper, "this$0");
                Intrinsics.g(sql, "$sql");
                throw null;
            case 2:
                com.google.android.exoplayer2.drm.e_2.a_2 observer = (com.google.android.exoplayer2.drm.e_2.a_2) this.target;
                com.google.android.exoplayer2.drm.e_2 drmTarget = (com.google.android.exoplayer2.drm.e_2) this.argument;
                drmTarget.k(observer.a, observer.b);
                return;
            case 3:
                SyncGate syncGate = (SyncGate) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The decrement and the check both happen under the gate's lock, so concurrent
                // calls each use up exactly one count.
                synchronized (syncGate.lock) {
                    if (!syncGate.cancelled) {
                        long remaining = syncGate.pendingCount - 1;
                        syncGate.pendingCount = remaining;
                        // For example, a pendingCount of 3 becomes 2 and the call returns. Only
                        // the call that reaches 0 runs the runnable, and one extra call drives the
                        // count to -1 and fails the gate.
                        if (remaining > 0) {
                            return;
                        } else if (remaining < 0) {
                            syncGate.fail(new IllegalStateException());
                            return;
                        } else {
                            // finish runs before the runnable, so the gate is finished even if the
                            // runnable then throws.
                            syncGate.finish();
                            try {
                                runnable.run();
                                return;
                            } catch (IllegalStateException e) {
                                syncGate.fail(e);
                                return;
                            } catch (Exception e) {
                                // Other exceptions are wrapped, so the gate is failed with an
                                // IllegalStateException in both catch paths.
                                syncGate.fail(new IllegalStateException(e));
                                return;
                            }
                        }
                    }
                    return;
                }
            case 4:
                ChunkSource chunkSource = (ChunkSource) this.target;
                ChunkSource.ChunkInfo chunkInfo = (ChunkSource.ChunkInfo) this.argument;
                chunkSource.callback.onChunkCompleted(chunkSource, chunkSource.config, chunkSource.state, chunkSource.session, chunkInfo);
                return;
            case 5:
                AsyncTask asyncTask = (AsyncTask) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                // Throws NullPointerException here if the task is null, before the completion
                // source is touched.
                asyncTask.getClass();
                try {
                    // Exactly one of setResult or setException completes the Task, depending on
                    // whether call returns or throws.
                    taskCompletionSource.setResult(asyncTask.call());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            default:
                String message = (String) this.target;
                DecoderRequest dartRequest = (DecoderRequest) this.argument;
                String requestTag = DecoderRequest.TAG;
                Intrinsics.g(dartRequest, "this$0");
                ((WebView) dartRequest.webView.getValue()).removeJavascriptInterface("android");
                StringHolder data = new StringHolder<>();
                data.value = message;
                // Messages are matched by fixed prefixes, and the prefix is stripped before the
                // payload is logged or delivered; a VAST message with no listener is dropped.
                boolean isVast = StringUtils.startsWith((String) data.value, "tvpvt vast ", false);
                String logTag = DecoderRequest.TAG;
                if (isVast) {
                    if (dartRequest.listener != null) {
                        data.value = StringUtils.replace((String) data.value, "tvpvt vast ", "");
                        Intrinsics.g(logTag, "tag");
                        Intrinsics.g("vast received " + ((String) data.value), "message");
                        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging
                        // is on for the tag.
                        if (Log.isLoggable(logTag, 3)) {
                            Log.d(logTag, "vast received " + ((String) data.value));
                        }
                        // VAST payloads are posted to the request's handler, so they are delivered
                        // later on that handler's thread.
                        dartRequest.handler.post(new z_2(dartRequest, 11, data));
                        return;
                    }
                    return;
                } else if (StringUtils.startsWith((String) data.value, "tvpvt vmap ", false) && dartRequest.listener != null) {
                    data.value = StringUtils.replace((String) data.value, "tvpvt vmap ", "");
                    Intrinsics.g(logTag, "tag");
                    Intrinsics.g("vmap received " + ((String) data.value), "message");
                    if (Log.isLoggable(logTag, 3)) {
                        Log.d(logTag, "vmap received " + ((String) data.value));
                    }
                    // Unlike VAST, VMAP payloads go straight to the listener on the calling
                    // thread.
                    DecoderListener vastDartInterstitialListener = dartRequest.listener;
                    if (vastDartInterstitialListener != null) {
                        vastDartInterstitialListener.onData((String) data.value);
                        return;
                    }
                    return;
                } else {
                    // Messages with neither prefix are ignored.
                    return;
                }
        }
    }


}
