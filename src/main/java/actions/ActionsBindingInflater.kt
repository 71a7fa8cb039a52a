/*
 * Exposes FragmentActionsBinding::inflate as a shareable function object through delegation.
 */
package actions

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentActionsBinding

object ActionsBindingInflater: (LayoutInflater, ViewGroup, Boolean) -> FragmentActionsBinding by FragmentActionsBinding::inflate
