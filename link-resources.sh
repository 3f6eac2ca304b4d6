#!/bin/sh
# Run by Maven in generate-sources. Unpacks each AAR that copy-dependencies put in target/aars,
# puts its classes in target/classes (on javac's and surefire's class paths), and links the app's
# and the AARs' resources with Debian's aapt into target/app.ap_, which Robolectric loads. The R
# classes of the AARs' packages go to target/generated-sources/r; the app's own R is R.java.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes
overlays=""
packages=""
for file in aars/*.aar; do
    dir=aar/$(basename "$file" .aar)
    unzip -q "$file" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d classes
    fi
    if [ -d "$dir/res" ]; then
        # aapt reads <item type="id" name="..."/> but not <id name="..."/>.
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
        overlays="$overlays -S $dir/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
# $overlays is left unquoted on purpose: it holds one -S option a folder.
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $overlays -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F app.ap_ -J generated-sources/r --extra-packages "${packages#:}"
rm -r generated-sources/r/com/evvito
