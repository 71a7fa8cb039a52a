package taggedprofiles

/**
 * The injector of TaggedProfilesBottomSheetDialogFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_TaggedProfilesBottomSheetDialogFragment casts its component to it before it takes the fragment's bindings.
 */
interface TaggedProfilesEntryPoint
