#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the aar
# libraries and generates R (and target/resources.ap_ for Robolectric) with Debian's aapt.
# $1 = build directory (Maven's project.build.directory).
set -e
cd "$(dirname "$0")/.."
OUT="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
mkdir -p "$OUT"

# 1. aar libraries: classes.jar (and libs/*.jar) into the class output, res/ to aapt.
mkdir -p "$OUT/classes" "$OUT/aar"
RES_ARGS=""
PKGS="com.sylarix.androidframe:com.sylarix.module:com.sylarix.rongcloud:com.sylarix.udesk:com.dalrovex.pldroidplayer:welrevio.umengcenter:welrevio.amapcenter"
for f in "$OUT"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar)
  if [ "$f" -nt "$OUT/aar/$n/.unzipped" ]; then
    rm -rf "$OUT/aar/$n"; unzip -qo "$f" -d "$OUT/aar/$n"; touch "$OUT/aar/$n/.unzipped"
  fi
done
for d in "$OUT"/aar/*/; do
  [ -d "$d" ] || continue
  if [ ! -f "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"
    done
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] && RES_ARGS="$RES_ARGS -S $d/res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done

# 2. R classes and the resource package.
rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
STUB_RES=""
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
[ -d stubs/res ] && STUB_RES="-S stubs/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$OUT/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $STUB_RES $RES_ARGS \
  $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package app.zalletix.shop --extra-packages "$PKGS" -F "$OUT/resources.ap_"
