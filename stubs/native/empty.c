/* Stands in for a native library of the design database: empty, see build.sh. */
