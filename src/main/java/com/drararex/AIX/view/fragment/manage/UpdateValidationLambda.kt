package com.drararex.AIX.view.fragment.manage

// Accepts an update when the new text differs from the old one by at most 3 characters
// (length difference plus position-wise mismatches).
internal object UpdateValidationLambda : (String, String) -> Boolean {

    override fun invoke(newText: String, oldText: String): Boolean {
        // The length gap alone counts toward the limit, so a gap above 3 fails before any
        // characters are compared.
        var difference = Math.abs(newText.length - oldText.length)
        if (difference > 3) {
            return false
        }
        var shorter = newText
        var longer = oldText
        // On equal lengths the texts swap, which is harmless because every index of the shorter is
        // valid in the longer.
        if (newText.length >= oldText.length) {
            shorter = oldText
            longer = newText
        }
        // Compare the shorter text position by position with the longer one
        for (index in shorter.indices) {
            if (shorter[index] != longer[index]) {
                difference++
            }
        }
        // Example: "abcd" against "abxde" gives 1 for length plus 1 mismatch, 2 in all, so it
        // passes.
        return difference <= 3
    }
}
