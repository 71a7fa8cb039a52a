/*
 * Bundles several unrelated helpers behind three untyped fields whose contents depend on which
 * constructor built the instance. Each instance method casts those fields back to the types its
 * own constructor stored. The request constructor feeds postRequest, flush, scheduleRequest,
 * release and pause. The three-argument form supplies what transformDrawable reads, and the emoji
 * constructor supplies the tree and glyph checker for processEmoji and checkEmojiSpan. Kind 3
 * gives the lock and holder for withLock, and any other kind gives the animator list for
 * addAnimator. A method reaching a cast meant for another role throws ClassCastException.
 */
package app.data.dao;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import animation.AnimatorListener;
import bitmappool.BitmapPool;
import bitmapres.BitmapWrapper;
import com.torribex.live.data.database.AppDatabase_Impl;
import data.FlipsDatabaseOwner;
import dispatch.PlayerListenerRegistry;
import dispatch.ReleaseTask;
import dispatch.RequestDispatcher;
import dispatch.RequestTask;
import dispatch.TaskQueue;
import dispatch.VideoCutJob;
import emoji.EmojiCallback;
import emoji.EmojiCompat;
import emoji.EmojiMatcher;
import emoji.EmojiMetadata;
import emoji.EmojiNode;
import emoji.EmojiSpan;
import engine.BitmapTransformer;
import engine.RequestQueue;
import flatbuffer.TableView;
import flow.AlignmentState;
import flow.EventBus;
import functions.Function1;
import gif.GifDrawable;
import graphics.EmojiSupport;
import graphics.FlagsHolder;
import loading.LoadState;
import loading.LoadStateHolder;
import loading.LoadStates;
import app.flow.LoadType;
import options.Options;
import requests.Connection;
import requests.Request;
import resource.ImageResource;
import statelist.PageLimit;
import support.TextSegment;
import transcode.DrawableTransformer;
import transcode.TransformerDelegate;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ResourceHub implements VideoCutJob, RequestDispatcher, DrawableTransformer {
    /**
     * Holds a lock, an animator list, a request task queue, a bitmap pool or a flips owner,
     * depending on the constructor. It is final, so the role is fixed at construction.
     */
    public final Object state;
    /**
     * The only non-final field. It holds the load-state bus, request queue, bitmap transformer or
     * emoji metadata repo, again by constructor.
     */
    public Object delegate;
    /**
     * Holds the load-state holder, the shared animator listener, the listener registry, the gif
     * transformer or the EmojiCompat instance.
     */
    public final Object helper;

    public ResourceHub(int kind) {
        // Kind 3 builds the locking load-state set used by withLock. Every other value builds the
        // animator list used by addAnimator.
        switch (kind) {
            case 3:
                state = new ReentrantLock();
                LoadStates initial = LoadStates.INITIAL;
                // The bus starts from the initial load states. withLock later casts it to
                // AlignmentState to publish each snapshot.
                Object result = EventBus.create(initial);
                delegate = result;
                helper = new LoadStateHolder();
                break;
            default:
                state = new ArrayList();
                delegate = null;
                // One listener, given this hub, is attached to every animator passed to
                // addAnimator.
                helper = new AnimatorListener(0, this);
                break;
        }
    }

    /**
     * Stores the three objects as given. transformDrawable reads them as a bitmap pool, a bitmap
     * transformer and a gif transformer.
     */
    public ResourceHub(Object state, Object delegate, Object helper) {
        this.state = state;
        this.delegate = delegate;
        this.helper = helper;
    }


    public ResourceHub(Connection connection, TaskQueue state, TaskQueue worker, PlayerListenerRegistry logger) {
        this.state = state;
        // Requests go to a RequestQueue built on the worker queue. state keeps the other queue for
        // release to wrap in a ReleaseTask.
        delegate = new RequestQueue(connection, worker, logger);
        helper = logger;
    }

    public ResourceHub(EmojiMetadataRepo store, FlipsDatabaseOwner flips, EmojiCompat readyHolder, Set charsToKeep) {
        this.state = flips;
        delegate = store;
        helper = readyHolder;
        // Runs every configured code point sequence through the matcher once at construction
        if (!charsToKeep.isEmpty()) {
            Iterator iterator = charsToKeep.iterator();
            while (iterator.hasNext()) {
                int[] point = (int[]) iterator.next();
                // Builds the string from code points, so any code point above U+FFFF becomes a
                // surrogate pair of two chars.
                String pairKey = new String(point, 0, point.length);
                TextSegment builder = new TextSegment(pairKey, 6, false);
                // Allows at most one match and turns the glyph check off. The returned result is
                // discarded.
                processEmoji(pairKey, 0, pairKey.length(), 1, true, builder);
            }
        }
    }

    // Removes a whole emoji span when a key press without modifiers would delete part of it
    public static boolean handleSpanDelete(Editable editable, KeyEvent event, boolean backspace) {
        // With any modifier held, the method reports that it deleted nothing.
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int selectionHead = Selection.getSelectionStart(editable);
        int selectionTail = Selection.getSelectionEnd(editable);
        // Only a collapsed caret qualifies. No selection (-1) or a ranged selection returns false.
        if (selectionHead == -1 || selectionTail == -1 || selectionHead != selectionTail) {
            return false;
        }
        EmojiSpan[] spans = editable.getSpans(selectionHead, selectionTail, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        int i = 0;
        while (true) {
            if (i >= spans.length) {
                return false;
            }
            EmojiSpan span = spans[i];
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // With the flag set, a caret at the span's start matches. With it clear, a caret at
            // the span's end matches. A caret strictly inside matches either way. Example: span
            // 3..7, caret at 7, flag clear, deletes chars 3 to 7.
            if ((backspace && spanStart == selectionHead) || ((!backspace && spanEnd == selectionHead) || (selectionHead > spanStart && selectionHead < spanEnd))) {
                // Only the first matching span is deleted, and true reports the deletion.
                editable.delete(spanStart, spanEnd);
                return true;
            }
            i++;
        }
    }

    public void addAnimator(int[] valuesAndProperty, ValueAnimator animator) {
        // Records the value array together with its animator in the state list.
        PageLimit ani = new PageLimit(valuesAndProperty, animator);
        animator.addListener((AnimatorListener) helper);
        ((ArrayList) state).add(ani);
    }

    @Override
    public synchronized void postRequest(Request task, long delayMs) {
        ((RequestQueue) delegate).enqueue(task, delayMs);
    }

    @Override
    public synchronized void flush() {
        ((RequestQueue) delegate).flushAll();
    }

    @Override
    public void scheduleRequest(Request task) {
        // Unlike the other request methods, this one takes no lock. It wraps the request with this
        // hub and leaves running it to the registry.
        RequestTask runnable = new RequestTask(this, 0, task);
        PlayerListenerRegistry logger = (PlayerListenerRegistry) helper;
        logger.execute(runnable);
    }

    @Override
    public synchronized void release() {
        ((RequestQueue) delegate).release();
        PlayerListenerRegistry jobScheduler = (PlayerListenerRegistry) helper;
        // This local named helper shadows the field and holds the task queue, not the registry.
        TaskQueue helper = (TaskQueue) state;
        // A null task queue throws here, after the request queue has already been released.
        Objects.requireNonNull(helper);
        ReleaseTask stopTask = new ReleaseTask(helper, 0);
        jobScheduler.execute(stopTask);
    }

    @Override
    public synchronized void pause() {
        ((RequestQueue) delegate).pause();
    }

    @Override
    public ImageResource transformDrawable(ImageResource toTransform, Options options) {
        Drawable content = (Drawable) toTransform.get();
        ImageResource result;
        // Bitmap drawables are wrapped with the pool and sent through the bitmap transformer, and
        // gif drawables go to the helper transformer. Anything else, including a null drawable,
        // yields null.
        if (content instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) content).getBitmap();
            BitmapPool pool = (BitmapPool) state;
            BitmapWrapper wrapped = BitmapWrapper.obtain(pool, bitmap);
            result = ((BitmapTransformer) delegate).transformDrawable(wrapped, options);
        } else if (content instanceof GifDrawable) {
            result = ((TransformerDelegate) helper).transformDrawable(toTransform, options);
        } else {
            result = null;
        }
        return result;
    }

    // Asks the glyph checker once whether the text can be drawn and caches the answer in the low two flag bits
    public boolean checkEmojiSpan(CharSequence sequence, int start, int end, EmojiMetadata emoji) {
        // In the low two bits, 0 means not yet checked, 1 means no glyph and 2 means a glyph
        // exists. Bit 4 is kept. Example: flags 4 with a glyph found becomes 6, so later calls
        // skip the check and return true.
        if ((emoji.flags & 3) == 0) {
            EmojiCompat compat = (EmojiCompat) this.helper;
            TableView entry = emoji.table();
            short i = 0;
            int t = entry.offset(8);
            if (t != 0) {
                i = ((ByteBuffer) entry.buffer).getShort(t + entry.position);
            }
            compat.getClass();
            // One builder per thread is reused, so it is cleared before chars start to end-1 are
            // copied into it.
            ThreadLocal local = EmojiCompat.builderCache;
            if (local.get() == null) {
                local.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) local.get();
            builder.setLength(0);
            while (start < end) {
                char c = sequence.charAt(start);
                builder.append(c);
                start++;
            }
            TextPaint paint = compat.paint;
            String s = builder.toString();
            int flag = FlagsHolder.value;
            boolean supported = EmojiSupport.hasGlyph(paint, s);
            int old = emoji.flags & 4;
            if (supported) {
                emoji.flags = old | 2;
            } else {
                emoji.flags = old | 1;
            }
        }
        return (emoji.flags & 3) == 2;
    }

    // Walks the code points through the emoji tree and reports each complete match to the callback
    public Object processEmoji(CharSequence sequence, int start, int end, int times, boolean deleteOnly, EmojiCallback callback) {
        boolean canContinue = true;
        // A fresh matcher starts at the root of the repo's emoji tree on every call.
        EmojiMatcher machine = new EmojiMatcher((EmojiNode) ((EmojiMetadataRepo) delegate).store);
        // The first code point is read before the range is checked, so start must be a valid index
        // even for an empty range.
        int cp = Character.codePointAt(sequence, start);
        int matchesCount = 0;
        // Action 1 means no match and a restart one code point after leadIndex. Action 2 means
        // advance one code point. Action 3 means a sequence ended just before the current code
        // point.
        int action = 2;
        int leadIndex = start;
        // Stops at end, after times reported matches, or once the callback returns false.
        while (start < end && matchesCount < times && canContinue) {
            SparseArray<EmojiNode> next = machine.node.children;
            EmojiNode node = next == null ? null : next.get(cp);
            int state = machine.state;
            // Outside a sequence, only a child of the root can start one, at depth 1.
            if (state != 2) {
                if (node != null) {
                    machine.state = 2;
                    machine.node = node;
                    machine.depth = 1;
                    action = 2;
                } else {
                    machine.reset();
                    action = 1;
                }
            } else if (node != null) {
                machine.node = node;
                machine.depth++;
                action = 2;
            } else if (cp == 65038) {
                machine.reset();
                action = 1;
            } else if (cp == 65039) {
                action = 2;
            } else if (machine.node.emoji != null) {
                // A single code point counts only when hasValidTail accepts it. Longer sequences
                // count as soon as the next code point fails to extend them.
                if (machine.depth == 1) {
                    if (machine.hasValidTail()) {
                        machine.matched = machine.node;
                        machine.reset();
                        action = 3;
                    } else {
                        machine.reset();
                        action = 1;
                    }
                } else {
                    machine.matched = machine.node;
                    machine.reset();
                    action = 3;
                }
            } else {
                machine.reset();
                action = 1;
            }
            machine.lastCp = cp;
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        // start is not advanced, so after the reset the current code point is
                        // matched again from the root.
                        boolean skip = false;
                        // Unless deleteOnly is set, matches that checkEmojiSpan finds a glyph for
                        // are skipped, neither reported nor counted.
                        if (!deleteOnly && checkEmojiSpan(sequence, leadIndex, start, machine.matched.emoji)) {
                            skip = true;
                        }
                        if (!skip) {
                            canContinue = callback.handleEmoji(sequence, leadIndex, start, machine.matched.emoji);
                            matchesCount++;
                        }
                        // The next candidate sequence starts at the current code point
                        leadIndex = start;
                    }
                } else {
                    start += Character.charCount(cp);
                    if (start < end) {
                        cp = Character.codePointAt(sequence, start);
                    }
                }
            } else {
                int startIndex = leadIndex;
                // Restarts one code point past where the failed candidate began, even if the
                // matcher walked further. Example: lead at 0 on a surrogate pair moves start and
                // lead to 2.
                start = startIndex + Character.charCount(Character.codePointAt(sequence, startIndex));
                leadIndex = start;
                if (start < end) {
                    cp = Character.codePointAt(sequence, start);
                }
            }
        }
        // A sequence still open at end is reported under the same rules as inside the loop: an
        // emoji node, and either depth above 1 or an accepted tail.
        if (!(machine.state != 2 || machine.node.emoji == null || (machine.depth <= 1 && !machine.hasValidTail()))) {
            boolean hasRoom = matchesCount < times;
            // Needs room under times and a callback that has not stopped. Its return value is
            // ignored here.
            if (hasRoom && canContinue) {
                boolean skip = false;
                if (!deleteOnly && checkEmojiSpan(sequence, leadIndex, start, machine.node.emoji)) {
                    skip = true;
                }
                if (!skip) {
                    callback.handleEmoji(sequence, leadIndex, start, machine.node.emoji);
                }
            }
        }
        // The callback's result is returned whether or not anything matched.
        return callback.getResult();
    }

    // Applies the change under the lock and publishes the resulting load states
    public Object withLock(Function1 moderation) {
        LoadStateHolder holder = (LoadStateHolder) helper;
        ReentrantLock mutex = (ReentrantLock) state;
        try {
            // The change and the snapshot read from the holder happen in one lock hold, so no
            // other withLock call can change the holder between them.
            mutex.lock();
            // If moderation throws, nothing is published, but finally still releases the lock.
            Object result = moderation.invoke(holder);
            AlignmentState delegate = (AlignmentState) this.delegate;
            LoadState refreshState = holder.get(LoadType.REFRESH);
            LoadState appendState = holder.get(LoadType.APPEND);
            LoadState prependState = holder.get(LoadType.PREPEND);
            // The constructor takes refresh, prepend, append in that order, which differs from the
            // order the states were read.
            LoadStates snapshot = new LoadStates(refreshState, prependState, appendState);
            delegate.getClass();
            delegate.update(null, snapshot);
            return result;
        } finally {
            mutex.unlock();
        }
    }


}
