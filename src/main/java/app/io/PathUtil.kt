package app.io

import byteio.ByteSequence
import byteio.DataBuffer
import byteio.FilePath

/**
 * Unicode character: SOLIDUS (U+002F)
 */
internal val SLASH = ByteSequence.encodeUtf8("/")
/**
 * Unicode character: REVERSE SOLIDUS (U+005C)
 */
internal val BACKSLASH = ByteSequence.encodeUtf8("\\")
/**
 * Unicode character: SOLIDUS (U+002F), REVERSE SOLIDUS (U+005C)
 */
internal val SLASH_BACKSLASH = ByteSequence.encodeUtf8("/\\")
internal val DOT = ByteSequence.encodeUtf8(".")
internal val DOT_DOT = ByteSequence.encodeUtf8("..")

/**
 * Returns the number of root bytes, or -1 for a relative path. "/a" gives 1, "\a" gives 1, "C:\x"
 * gives 3, and "\\srv\x" gives 5, the index of the backslash after the server name.
 */
internal fun FilePath.rootLength(): Int {
  if (bytes.size() == 0) return -1
  if (bytes.getByte(0) == '/'.code.toByte()) { // Absolute POSIX path.
    return 1
  }
  if (bytes.getByte(0) == '\\'.code.toByte()) { // Current drive absolute Windows path.
    if (bytes.size() > 2 && bytes.getByte(1) == '\\'.code.toByte()) {
      // Absolute UNC path: "\\server\share\some\directory".
      // Find the next backslash after the leading two.
      val uncServerIndex = bytes.indexOfBytes(2, BACKSLASH.data)
      return if (uncServerIndex == -1) bytes.size() else uncServerIndex
    }
    return 1
  }
  // Only an ASCII letter followed by ":\" counts as a root here, so "C:x" returns -1.
  if (bytes.size() > 2 && bytes.getByte(1) == ':'.code.toByte() && bytes.getByte(2) == '\\'.code.toByte()) {
    // Absolute drive-letter path: "C:\some\directory".
    val c = bytes.getByte(0).toInt().toChar()
    if (c in 'a'..'z' || c in 'A'..'Z') {
      return 3
    }
  }
  return -1
}

/**
 * Returns "/" if this path contains a slash, else "\\" if it contains a backslash, else null.
 */
internal fun FilePath.rootPrefix(): ByteSequence? {
  return when {
    bytes.indexOf(SLASH) != -1 -> SLASH
    bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
    else -> null
  }
}

internal fun resolve(
  path: FilePath,
  child: FilePath,
  normalize: Boolean
): FilePath {
  // A child with a root or a volume letter replaces `path` entirely.
  if (child.rootLength() != -1 || child.volumeLetter() != null) {
    return child // The child is absolute! We don't need to use the parent.
  }

  // The separator is taken from `path` if it has one, else from `child`, else the platform
  // separator.
  val prefix: ByteSequence = path.rootPrefix()
    ?: child.rootPrefix()
    ?: separatorOfString(FilePath.DIRECTORY_SEPARATOR)

  val result = DataBuffer().apply {
    write(path.bytes)
    // A separator is written only after a non-empty path, so an empty path yields just the child.
    if (size > 0) {
      write(prefix)
    }
    write(child.bytes)
  }

  return result.toPath(normalize = normalize)
}

internal fun DataBuffer.toPath(normalize: Boolean): FilePath {
  val result = DataBuffer()
  var leadingSlash: ByteSequence? = null

  var slashCount = 0
  // Consumes every leading separator and records the kind of the first one.
  while (startsWith(SLASH) || startsWith(BACKSLASH)) {
    val byte0 = readByte()
    if (leadingSlash == null) {
      leadingSlash = separatorOf(byte0)
    }
    slashCount++
  }

  // Two or more leading backslashes are kept as "\\"; any other leading run collapses to a single
  // separator.
  val dotdotWithoutRoot = slashCount >= 2 && leadingSlash == BACKSLASH
  if (dotdotWithoutRoot) {
    result.write(leadingSlash!!)
    result.write(leadingSlash)
  } else if (slashCount > 0) {
    result.write(leadingSlash!!)
  } else {
    // Find the first separator in the remaining path.
    val trailingSlashCount = indexOfElement(SLASH_BACKSLASH)
    if (leadingSlash == null) {
      leadingSlash = if (trailingSlashCount == -1L) {
        separatorOfString(FilePath.DIRECTORY_SEPARATOR)
      } else {
        separatorOf(getByte(trailingSlashCount))
      }
    }

    // A drive prefix is recognized only with backslash separators. "C:\x" copies 3 bytes, while
    // "C:x" copies 2.
    val rootLength = leadingSlash == BACKSLASH && size >= 2L && getByte(1L) == ':'.code.toByte() &&
            (getByte(0L).toInt().toChar() in 'a'..'z' || getByte(0L).toInt().toChar() in 'A'..'Z')
    if (rootLength) { // The path starts with a Windows drive letter.
      if (trailingSlashCount == 2L) {
        result.writeFrom(this, 3L) // Absolute with drive letter, colon, and backslash.
      } else {
        result.writeFrom(this, 2L) // Absolute with drive letter and colon.
      }
    }
  }

  // Any written root makes the path absolute, including a bare "C:".
  val absolute = result.size > 0L
  val segments = mutableListOf<ByteSequence>()
  while (!exhausted()) {
    val trailingSlashCount2 = indexOfElement(SLASH_BACKSLASH)
    val segment: ByteSequence = if (trailingSlashCount2 == -1L) {
      readRemaining()
    } else {
      readByteSequence(trailingSlashCount2).also {
        readByte() // Discard the slash we found.
      }
    }

    when {
      segment == DOT_DOT -> {
        when {
          // ".." directly under a root is dropped, so "/.." becomes "/".
          absolute && segments.isEmpty() -> {
            // Omit ".." after root.
          }

          // Without normalize, or when a relative path has nothing to pop, ".." is kept: "../../a"
          // stays as is.
          !normalize || !absolute && (segments.isEmpty() || segments.last() == DOT_DOT) -> {
            segments.add(segment)
          }

          dotdotWithoutRoot && segments.size == 1 -> {
            // Omit ".." after a volume leader like "C:".
          }

          segments.isEmpty() -> {
          }

          else -> {
            // "a/b/.." becomes "a".
            segments.removeAt(segments.lastIndex) // Pop parent on "foo/.." for any foo.
          }
        }
      }

      // Empty and "." segments vanish, so "a//./b" becomes "a/b".
      segment == DOT || segment == ByteSequence.EMPTY -> {
        // Omit '.' or empty segments like that that might appear in the middle of a path.
      }

      else -> {
        segments.add(segment)
      }
    }
  }

  for (i in segments.indices) {
    if (i > 0) {
      result.write(leadingSlash!!)
    }
    result.write(segments[i])
  }

  // An empty result becomes ".".
  if (result.size == 0L) {
    result.write(DOT)
  }

  return FilePath(result.readRemaining())
}

internal fun separatorOf(byte0: Byte): ByteSequence {
  return when (byte0.toInt()) {
    '/'.code -> SLASH
    '\\'.code -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $byte0")
  }
}

internal fun separatorOfString(s: String): ByteSequence {
  return when (s) {
    "/" -> SLASH
    "\\" -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $s")
  }
}
