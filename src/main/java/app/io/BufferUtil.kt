package app.io

import byteio.DataBuffer
import byteio.SegmentNode
import byteio.SelectOptions

/**
 * Lowercase hex digits as bytes, so a value from 0 to 15 indexes its ASCII digit: 10 gives 'a'.
 */
internal val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * Returns true if the range within this buffer starting at [segmentPos] in [segment] is equal to
 * [bytes][1..bytesLimit).
 */
internal fun rangeEquals(
  segment: SegmentNode,
  segmentPos: Int,
  bytes: ByteArray,
  bytesLimit: Int,
): Boolean {
  var _segment = segment
  var segmentPos = segmentPos
  var segmentLimit = _segment.limit
  var segmentData = _segment.data

  // Starts at 1, so bytes[0] is never compared here; only indices 1 until bytesLimit are checked.
  for (i in 1 until bytesLimit) {
    // When the current segment runs out, continue in the next one. The `!!` throws if the range
    // runs past the end of the chain.
    if (segmentPos == segmentLimit) {
      _segment = _segment.next!!
      segmentPos = _segment.pos
      segmentLimit = _segment.limit
      segmentData = _segment.data
    }

    if (segmentData[segmentPos] != bytes[i]) {
      return false
    }

    segmentPos++
  }

  return true
}

internal fun readUtf8Line(`buffer`: DataBuffer, newline: Long): String {
  // `newline` is the index of '\n'. A preceding '\r' is dropped too: for "ab\r\n", newline is 3,
  // "ab" is read and 2 bytes are skipped.
  return if (newline > 0L && `buffer`.getByte(newline - 1L).toInt() == '\r'.code) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result: String = `buffer`.readUtf8(newline - 1L)
    `buffer`.skip(2L)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result: String = `buffer`.readUtf8(newline)
    `buffer`.skip(1L) // Skip '\n'.
    result
  }
}

internal fun select(`buffer`: DataBuffer, options: SelectOptions, selectTruncated: Boolean): Int {
  var prefixIndex = -1
  var triePos = 0
  val stringTrie = options.trie

  // An empty buffer matches nothing: -2 when truncated selection is requested, else -1.
  val head: SegmentNode = `buffer`.head ?: return if (selectTruncated) -2 else -1

  // We'll iterate through `head` one byte at a time as we traverse the trie. The current position
  // within the buffer needs to be exactly nailed down so that we can consume a prefix of the buffer
  // at any time.
  var s: SegmentNode? = head
  var offset = head.pos
  var limit = head.limit
  var data = head.data

  index@
  while (true) {
    // Each trie node starts with scanOrSelect and a prefix index, where -1 means no option ends at
    // this node.
    val scanOrSelect: Int = stringTrie[triePos++]
    val possiblePrefixIndex: Int = stringTrie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    if (s == null) break

    val nextStep: Int

    if (scanOrSelect < 0) {
      // Scan the prefix of this entry to see if it matches the data.
      val scanDone = scanOrSelect * -1 + triePos
      while (true) {
        val segmentByte = data[offset++].toInt() and 0xff
        if (segmentByte != stringTrie[triePos++]) return prefixIndex

        val scanStop = triePos == scanDone

        if (offset == limit) {
          s = s!!.next!!
          offset = s.pos
          limit = s.limit
          data = s.data
          // Segments are circular, so coming back to head means the buffer is exhausted.
          if (s === head) {
            if (!scanStop) break@index // We were exhausted before the scan terminated.
            s = null // The scan is done and we were exhausted.
          }
        }

        if (scanStop) {
          nextStep = stringTrie[triePos]
          break
        }
      }
    } else {
      // Try to match the next byte of data against a selection list. If we find a match, we can jump
      // directly to that item's location in the trie.
      val segmentByte = data[offset++].toInt() and 0xff
      // The select list holds scanOrSelect bytes followed by the same number of next steps, hence
      // the `triePos + scanOrSelect` offset.
      val selectLimit = triePos + scanOrSelect
      while (true) {
        if (triePos == selectLimit) return prefixIndex

        if (segmentByte == stringTrie[triePos]) {
          nextStep = stringTrie[triePos + scanOrSelect]

          // If this is the last byte of data, jump to the next byte of data on the following call.
          if (offset == limit) {
            s = s.next!!
            offset = s.pos
            limit = s.limit
            data = s.data
            if (s === head) {
              s = null // No more segments! The next call will take the EOF path.
            }
          }
          break
        }

        triePos++
      }
    }

    // A non-negative step is the selected option index. A negative one is the negated trie
    // position of the next node.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  // The data ran out before a full match: -2 if selectTruncated, otherwise the longest prefix
  // match seen.
  return if (selectTruncated) -2 else prefixIndex
}
