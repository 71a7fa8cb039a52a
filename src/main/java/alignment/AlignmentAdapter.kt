package alignment

/** The story editors' text alignments list. */
typealias AlignmentAdapter = alignmentadapter.AlignmentAdapter
