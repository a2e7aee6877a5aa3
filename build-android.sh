#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that copy-dependencies left in
# target/aar on the class path and makes R.java and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/android" "$out/aar/x"
res_args=()
packages=()
for scope in main test; do
    dest="$out/classes"; [ "$scope" = test ] && dest="$out/test-classes"
    for aar in "$out"/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        x="$out/aar/x/$(basename "$aar" .aar)"
        rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
        done
        if [ "$scope" = main ]; then
            [ -n "$(find "$x/res" -type f 2>/dev/null | head -1)" ] && res_args+=(-S "$x/res")
            if [ -s "$x/R.txt" ]; then
                packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
            fi
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/android/resources.ap_"
