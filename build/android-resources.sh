#!/usr/bin/env bash
# Usage: android-resources.sh [build folder, default target]
# Unpacks the AARs that maven-dependency-plugin copied into <build>/aar: their classes go to
# <build>/classes (for javac and Robolectric), and their resources are linked with the app's own
# by Debian's aapt into R.java (<build>/generated-sources/r) and <build>/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
out="$t/aar-unpacked"
rm -rf "$out"
mkdir -p "$out" "$t/classes" "$t/generated-sources/r"
# unzip exits 11 when a jar holds nothing but META-INF (support-v4 is such an umbrella).
unpack() { unzip -qq -o "$1" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
res_args=()
packages=()
for aar in "$t"/aar/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unpack "$jar"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" \
    --extra-packages "$extra"
