#!/usr/bin/env bash
# Unpacks the AARs (their classes onto the class paths) and makes R, for the app and every AAR with
# resources, and the resource table target/resources.ap_ with Debian's aapt.
# Usage: android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes"
args=()
packages=()
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # androidx.test's monitor is needed by Robolectric alone: it goes on the test class path.
    case $(basename "$aar") in androidx.test*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
