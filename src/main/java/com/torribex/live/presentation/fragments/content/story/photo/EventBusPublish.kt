package com.torribex.live.presentation.fragments.content.story.photo

import org.greenrobot.eventbus.EventBus

/** The add-content pickers' `bus.publish`: the bus's post, as the other screens call it. */
internal fun EventBus.publish(event: Any) = post(event)
