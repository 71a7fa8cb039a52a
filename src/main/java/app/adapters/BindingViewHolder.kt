package app.adapters

import R1.u0_2
import i2.a_2

abstract class BindingViewHolder(
    val binding: a_2
) : u0_2(binding.b()) {

    /**
     * Each subclass renders one item into binding per call.
     */
    abstract fun bind(item: DiffComparable)
}
