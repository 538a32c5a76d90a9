#!/usr/bin/env bash
# Build step, run by Maven before compiling: puts the classes of each AAR that Maven copied to
# target/aar into target/classes, and has Debian's aapt make R and target/thentou.ap_ (the
# resources that Robolectric reads) from src/main and the AARs' resources.
set -e
cd "$(dirname "$0")"
res="-S src/main/res" packages=""
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
mkdir -p target/generated-sources/r
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml $res --auto-add-overlay \
  --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk -F target/thentou.ap_
