package player.model

class LoadOptions(val positionMs: Long) {
    /**
     * autoPlay is always true, so two instances are equal exactly when their positionMs values
     * match.
     */
    val autoPlay = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadOptions) return false

        if (positionMs != other.positionMs) return false
        if (autoPlay != other.autoPlay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = positionMs.hashCode()
        result = 31 * result + if (autoPlay) 1 else 0
        return result
    }

    override fun toString(): String {
        return "LoadOptions(positionMs=$positionMs, autoPlay=$autoPlay)"
    }

    companion object {
        // Long.MIN_VALUE + 1
        val DEFAULT: LoadOptions = LoadOptions(-9223372036854775807L)

        /**
         * Reloading a source after the player was released (back from the background): no start
         * position of its own, so the controller resumes from its saved playback state.
         */
        val RESUME: LoadOptions = DEFAULT
    }
}
