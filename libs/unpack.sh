#!/bin/bash
# Unpacks each AAR of target/aars: its classes (and libs/*.jar) into target/classes,
# its res/ and AndroidManifest.xml into target/aar-res/<name>, its assets into target/aar-assets.
set -e
cd "$(dirname "$0")/target"
[ aar-res/.done -nt aars ] && exit 0
rm -rf aar-res aar-assets; mkdir -p classes aar-res aar-assets
for aar in aars/*.aar; do
  d=aar-res/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml 2>/dev/null || [ $? -eq 11 ]
  [ -d "$d/assets" ] && cp -r "$d/assets/." aar-assets/ && rm -rf "$d/assets"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  rm -rf "$d"/classes.jar "$d"/libs
  [ -d "$d/res" ] || rm -rf "$d"
done
python3 ../fixres.py aar-res
touch aar-res/.done
