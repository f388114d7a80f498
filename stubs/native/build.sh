#!/bin/sh
# Stands in for the native libraries of the design database and the licence library, which can't be
# had here: each name in libraries.txt becomes an empty shared library in the folder $1, so that the
# project's System.loadLibrary calls succeed. The work itself is done by the Java stand-ins under
# stubs/src/main/java (the native module classes), so these libraries hold no code.
set -e
out=$1
here=$(dirname "$0")
mkdir -p "$out"
[ -f "$out/libempty.so" ] || gcc -shared -fPIC -o "$out/libempty.so" "$here/empty.c"
while read -r name; do
  case "$name" in ''|'#'*) continue ;; esac
  cp "$out/libempty.so" "$out/lib$name.so"
done < "$here/libraries.txt"
