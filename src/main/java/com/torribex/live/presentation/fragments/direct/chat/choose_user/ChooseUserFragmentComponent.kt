package com.torribex.live.presentation.fragments.direct.chat.choose_user

/** Marks the fragment component as the injector of ChooseUserFragment (see Hilt_ChooseUserFragment). */
interface ChooseUserFragmentComponent
