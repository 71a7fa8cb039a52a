/*
 * Adds the dots of the ##.##.#### date mask while the user types, and leaves text alone while
 * characters are being removed.
 */
package app.common.binding

import android.text.Editable
import android.text.TextWatcher

class DateMaskWatcher2 : TextWatcher {
    var isFormatting: Boolean = false
    var isDeleting: Boolean = false

    override fun afterTextChanged(editable: Editable) {
        // isFormatting stops the nested call that append or insert triggers. isDeleting is set
        // when count exceeds after, so masking is skipped on backspace.
        if (!isFormatting && !isDeleting) {
            isFormatting = true
            val length = editable.length

            if (length < 10) {
                // With "12" the length is 2 and mask[2] is '.', so it becomes "12.". With "123"
                // the next branch runs and the result is "12.3".
                if ("##.##.####"[length] != '#') {
                    editable.append("##.##.####"[length])
                } else if (length > 0 && "##.##.####"[length - 1] != '#') {
                    editable.insert(length - 1, "##.##.####", length - 1, length)
                }
            }

            isFormatting = false
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }
}
