#!/usr/bin/env bash
# Build step run by pom.xml: compiles each stubs/native/NAME folder's C files into OUT/libNAME.so,
# linked with the libraries that the folder's LDLIBS file names.
set -e
out=$1; jdk=$2
mkdir -p "$out"
for d in stubs/native/*/; do
  [ -d "$d" ] || continue
  name=$(basename "$d"); libs=""
  [ -f "$d/LDLIBS" ] && libs=$(cat "$d/LDLIBS")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$name.so" "$d"*.c $libs
done
# Debian's libraries under the names the app loads them by (stubs/native/debian.links).
grep -v '^#' stubs/native/debian.links | while read -r name so; do
  lib=$(readlink -f "$(gcc -print-file-name="$so")")
  [ -f "$lib" ] || { echo "native.sh: $so not found" >&2; exit 1; }
  ln -sf "$lib" "$out/lib$name.so"
done
