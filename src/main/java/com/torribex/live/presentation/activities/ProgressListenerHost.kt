package com.torribex.live.presentation.activities

/** The activity that hosts the screens: the base fragments and dialogs require it. */
interface ProgressListenerHost
