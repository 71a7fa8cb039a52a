/*
 * Flow wrapper that picks one of five collector classes, together with a fixed integer, from mode
 * and collects the source through it. Each call to collect wraps the downstream collector in a new
 * instance, while source and mode stay fixed. Every branch handles the result the same way: Unit
 * when the source finished without suspending, otherwise the suspension marker is passed up to the
 * caller.
 */
package direct.dialog;

import app.chat.TransformingCollector;

import app.comments4.FeedMappingCollector;

import app.feed.transform.MappingCollector;

import app.flow.mapping.MappingFlowCollector;

import app.navigation6.DataWrapperCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

// Collects the source through the collector variant selected by mode.
public final class SwitchingFlow implements Flow {

    /**
     * Chooses the branch in collect: 0 to 6 use TransformingCollector, 7 to 13
     * MappingFlowCollector, 14 to 16 MappingCollector, 17 to 23 FeedMappingCollector, and 24 plus
     * any other value DataWrapperCollector.
     */
    public final int mode;
    /**
     * The upstream flow; each call to collect starts a new collection of it.
     */
    public final Flow source;

    /**
     * Argument order is source then mode, the reverse of the field order.
     */
    public SwitchingFlow(Flow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Cases differ only in the wrapper class and the integer it gets, and that integer is not
        // the mode: mode 9 builds MappingFlowCollector with 10, and mode 14 builds
        // MappingCollector with 0.
        switch (mode) {
            case 0: {
                // Modes 0 to 6 map to TransformingCollector integers 14, 15, 17, 18, 20, 21 and 26
                // in that order. The sequence skips values, so a new case needs its integer picked
                // explicitly rather than computed from mode.
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 14);
                // The caller's continuation is handed straight through, so any suspension inside
                // the source resumes the caller directly.
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too; any
                // other completed result, whatever the source returned, is replaced with Unit.
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 1: {
                // Mode 1 differs from mode 0 only in the integer, 15 instead of 14.
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 15);
                // Every case collects the same source field; only the wrapper receiving its
                // emissions changes.
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 2: {
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 17);
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 3: {
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 18);
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 4: {
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 20);
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 5: {
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 21);
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 6: {
                final TransformingCollector transformingCollector = new TransformingCollector(collector, 26);
                final Object result = source.collect(transformingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 7: {
                // Modes 7 to 13 map to MappingFlowCollector integers 1, 5, 10, 17, 20, 21 and 23.
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 1);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 8: {
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 5);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 9: {
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 10);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 10: {
                // Mode 10 passes 17, the same integer that mode 2 gives TransformingCollector and
                // mode 22 gives FeedMappingCollector.
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 17);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 11: {
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 20);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 12: {
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 21);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 13: {
                final MappingFlowCollector mappingFlowCollector = new MappingFlowCollector(collector, 23);
                final Object result = source.collect(mappingFlowCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 14: {
                // Modes 14 to 16 map to MappingCollector integers 0, 27 and 28.
                final MappingCollector mappingCollector = new MappingCollector(collector, 0);
                final Object result = source.collect(mappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 15: {
                final MappingCollector mappingCollector = new MappingCollector(collector, 27);
                final Object result = source.collect(mappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 16: {
                // Mode 16 is the last MappingCollector case. Mode 17 switches to
                // FeedMappingCollector starting again at 0, so integers repeat across classes and
                // only the pair of class and integer identifies a branch.
                final MappingCollector mappingCollector = new MappingCollector(collector, 28);
                final Object result = source.collect(mappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 17: {
                // Modes 17 to 23 map to FeedMappingCollector integers 0, 7, 8, 12, 13, 17 and 18.
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 0);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 18: {
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 7);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 19: {
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 8);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 20: {
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 12);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 21: {
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 13);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 22: {
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 17);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 23: {
                // Integer 18 also appears with TransformingCollector at mode 3, and 17 with
                // TransformingCollector and MappingFlowCollector, each time with a different
                // class.
                final FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 18);
                final Object result = source.collect(feedMappingCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            case 24: {
                // Mode 24 is the only explicit case for DataWrapperCollector, with integer 0.
                final DataWrapperCollector dataWrapperCollector = new DataWrapperCollector(collector, 0);
                final Object result = source.collect(dataWrapperCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
            // Catches every other mode, including negatives and values above 24. For example, mode
            // 25 and mode -1 both build DataWrapperCollector with 2, so an unlisted mode never
            // fails and silently takes this branch.
            default: {
                final DataWrapperCollector dataWrapperCollector = new DataWrapperCollector(collector, 2);
                final Object result = source.collect(dataWrapperCollector, continuation);
                final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return (result != suspended) ? Unit.INSTANCE : result;
            }
        }
    }
}
