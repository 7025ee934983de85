#!/usr/bin/env bash
# Builds every app of the family from src/main plus its overlay src/<flavor>/:
# the encrypted database asset (from the flavor's data.sql), the resource apk made by aapt
# under the flavor's manifest package, the Robolectric test config, and R (com.zalterex.Apti).
# Usage: build/flavors.sh <target dir> flavor:package ...
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p "$1"; target=$(cd "$1" && pwd); shift
framework=/usr/share/android-framework-res/framework-res.apk
# AssetDecryptor's key: the first 16 bytes of SHA-1 of "t784" + the password DatabaseHelper passes.
key=$(printf '%s' t784ThisIsPassword | sha1sum | cut -c1-32)
mkdir -p "$target/tmp" "$target/generated-sources/r"
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/apti/res -S src/main/res --auto-add-overlay -I "$framework"
for pair in "$@"; do
  flavor=${pair%%:*}; package=${pair#*:}
  out=$target/flavors/$flavor
  rm -rf "$out"; mkdir -p "$out/assets" "$out/com/android/tools"
  rm -f "$target/tmp/$flavor.db"
  (cd "src/$flavor" && sqlite3 -bail "$target/tmp/$flavor.db" < data.sql)
  openssl enc -aes-128-ecb -K "$key" -in "$target/tmp/$flavor.db" -out "$out/assets/alllayoute.xml"
  rm "$target/tmp/$flavor.db"
  sed "s/package=\"com.zalterex.Apti\"/package=\"$package\"/" src/main/AndroidManifest.xml > "$out/AndroidManifest.xml"
  aapt package -f -M "$out/AndroidManifest.xml" -S "src/$flavor/res" -S src/main/res --auto-add-overlay \
    -A "$out/assets" -I "$framework" -F "$out/resources.apk"
  printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zalterex.Apti\n' \
    "$out/resources.apk" "$out/AndroidManifest.xml" > "$out/com/android/tools/test_config.properties"
done
