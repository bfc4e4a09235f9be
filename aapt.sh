#!/usr/bin/env bash
# Build step run by pom.xml: unzips the AARs that Maven copied to target/aar, unpacks their classes.jar
# (support library into target/classes, test-only ones into target/aar-test-classes) and makes R and the
# resource table with Debian's aapt.
set -e
t=$1; framework=$2; rdir=$3
mkdir -p "$t/classes" "$t/aar-test-classes" "$rdir"
for aar in "$t"/aar/test/*.aar; do
  name=$(basename "$aar" .aar); d=$t/aar/unpacked/$name
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  out=$t/aar-test-classes; [ -f "$t/aar/main/$name.aar" ] && out=$t/classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
done
res=(); pkgs=()
for aar in "$t"/aar/main/*.aar; do
  d=$t/aar/unpacked/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$framework" -J "$rdir" -F "$t/resources.ap_"
