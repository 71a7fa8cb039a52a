/*
 * A builder action that leaves the DescriptorBuilder unchanged.
 */
package app.serialization

object ElementsLambda : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) {
        Unit
    }
}
